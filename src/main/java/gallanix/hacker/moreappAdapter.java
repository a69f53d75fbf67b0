/*
 * Binds a list of announcements to rows of a list view. Each row shows the entry's text and an
 * image loaded by Picasso from its image address. Tapping a row opens the entry's link in whatever
 * app handles a view intent. The context given to the constructor is kept so the click handler can
 * start that activity.
 */
package gallanix.hacker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class moreappAdapter extends ArrayAdapter<List_data_Announcement> {
    int resource;
    Context context;
    ArrayList<List_data_Announcement> listdata;

              // Constructor

    public moreappAdapter(Context context, int resource, ArrayList<List_data_Announcement> listdata) {
        super(context, resource, listdata);
        this.listdata = listdata;
        this.context=context;
        this.resource=resource;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled, so a null convertView means a new row is inflated from the
        // moreapps_item layout; otherwise the old row's views are simply rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.moreapps_item, null, true);
        }

        List_data_Announcement announcement = getItem ( position );

        TextView description = convertView.findViewById(R.id.description);
        ImageView myImageView = convertView.findViewById(R.id.image_view);
        Picasso.with(context).load(announcement.getImageurl()).into(myImageView);
        description.setText(announcement.getAnnText());
        // A fresh listener is attached on every bind, so a recycled row opens the link of the item
        // now at its position rather than the one it showed before.
        convertView.setOnClickListener(new ItemClickListener(announcement));


        return convertView;
    }
    class ItemClickListener implements View.OnClickListener {

        private final moreappAdapter adapter = moreappAdapter.this;

        private final List_data_Announcement item;

        ItemClickListener(List_data_Announcement item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            String annUrl = item.getAnnUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored context is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(annUrl));
            adapter.context.startActivity(intent);
        }
    }
}
