/*
 * Holds one announcement: its text, link, image address and type, all set once by the constructor
 * and read back through getters. The adapter in this package shows the text and image and opens
 * the link.
 */
package gallanix.hacker;

class List_data_Announcement {


    private String  annText;
    private String annUrl;
    private String imageurl;
    private String annType;

    public List_data_Announcement(String annText, String annUrl, String imageurl,String annType) {
        this.annText = annText;
        this.annUrl = annUrl;
        this.imageurl=imageurl;
        this.annType=annType;
    }

    public String getAnnText() {

        return annText;
    }
    public String getAnnUrl() {

        return annUrl;
    }

    public void setOnItemClickListener(Object o) {
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getAnnType() {
        return annType;
    }

}
