package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Atribut;
import dalviren.com.limit.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter with two row layouts chosen by MaxValue: a plain value, or a progress bar with
 * "value/max".
 */
public class AtributListAdapter  extends ArrayAdapter<Atribut> {

    Context mContext;
    int layoutResourceId;
    ArrayList<Atribut> data;

    public AtributListAdapter(Context mContext, int layoutResourceId, ArrayList<Atribut> data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts: plain value and progress bar.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Items without a MaxValue use the plain layout (0),
        // the others use the progress bar layout (1).
        return (data.get(position).getMaxValue() == 0) ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // No item click of any type.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // To store the type of view for the current list item.
        final int type = getItemViewType(position);

        // getViewTypeCount and getItemViewType make ListView recycle views per type, so a non-null
        // convertView already has the layout for this type.
        if (convertView == null) {

            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            if(type == 0)
                convertView = inflater.inflate(layoutResourceId, parent, false); // layoutResourceId == R.layout.atribut_adapter_layout

            else convertView = inflater.inflate(R.layout.progresivatribut_adapter_layout, parent, false);
        }

        Atribut atributItem = data.get(position);

        // Rows whose Tunjukkan is not 1 are hidden, so a recycled view shows nothing of the
        // earlier item.
        convertView.setVisibility(atributItem.getTunjukkan() == 1 ? View.VISIBLE : View.GONE);
        if(atributItem.getTunjukkan() == 1) {

            TextView textViewNamaAtribut = (TextView) convertView.findViewById(R.id.TextViewNamaAtribut);
            textViewNamaAtribut.setText("" + atributItem.getNama());

            if (type == 0) {
                TextView textViewValueAtribut = (TextView) convertView.findViewById(R.id.TextViewValueAtribut);
                textViewValueAtribut.setText("" + atributItem.getValue());
            } else {
                ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarAtribut);
                // max first, so the progress is not clamped to an old max
                progressBar.setMax(atributItem.getMaxValue());
                progressBar.setProgress(atributItem.getValue());

                TextView textViewValueAtribut = (TextView) convertView.findViewById(R.id.TextViewValueAtribut);
                textViewValueAtribut.setText(atributItem.getValue() + "/" + atributItem.getMaxValue());
            }


            ImageView imageViewIconAtribut = (ImageView) convertView.findViewById(R.id.ImageViewIconAtribut);

            if (atributItem.getIcon() != null) {
                // Reduces the icon path to its file name before the first dot, e.g.
                // "img/heart.png" becomes "heart". A path with no dot after its last slash makes
                // substring throw.
                String uri = "@drawable/" + atributItem.getIcon().substring(atributItem.getIcon().lastIndexOf("/")+1,atributItem.getIcon().indexOf("."));
                int resid = mContext.getResources().getIdentifier(uri, "drawable", mContext.getPackageName());
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) then removes the background.
                imageViewIconAtribut.setBackgroundResource(resid);
            } else {
                imageViewIconAtribut.setBackgroundResource(0);
            }
        }

        return convertView;
    }


}
