/*
 * Supplies cells for an Android grid: each cell is inflated from the custom_grid_view layout, and
 * its text and image come from two parallel lists at the same position. The item count and getItem
 * come from a third list of hidden values, and recycled cells reuse their child views through a
 * tag.
 */
package com.dalbemex.satvir.candle.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbemex.satvir.candle.R;

import java.util.ArrayList;

public class CustomGridViewAdapter extends BaseAdapter {

    /**
     * Read by index in getView, so it must hold at least as many entries as hiddenNameValue, which
     * sets the count.
     */
    private ArrayList<String> listOptions;
    /**
     * Drawable resource ids, indexed the same way as listOptions.
     */
    private ArrayList<Integer> listOptionsLogo;
    private ArrayList<String> hiddenNameValue;
    private Activity activity;

    public static class ViewHolder
    {
        public ImageView imgViewOptionLogo;
        public TextView txtViewOption;

    }

    public CustomGridViewAdapter(Activity activity, ArrayList<String> listOptions, ArrayList<Integer> listOptionsLogo, ArrayList<String> hiddenNameValue) {
        this.listOptions = listOptions;
        this.listOptionsLogo = listOptionsLogo;
        this.hiddenNameValue = hiddenNameValue;
        this.activity = activity;
    }



    @Override
    public int getCount() {
        return hiddenNameValue.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the hidden value, not the visible label; position 2 yields the third hidden
        // string.
        return hiddenNameValue.get(position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflator = activity.getLayoutInflater();
        if(convertView==null)
        {
            holder = new ViewHolder();
            convertView = inflator.inflate(R.layout.custom_grid_view, null);

            holder.txtViewOption = (TextView) convertView.findViewById(R.id.textView1);
            holder.imgViewOptionLogo = (ImageView) convertView.findViewById(R.id.imageView1);

            // Storing the holder lets a recycled view skip findViewById; the else branch reads it
            // back.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtViewOption.setText(listOptions.get(position));
        holder.imgViewOptionLogo.setImageResource(listOptionsLogo.get(position));

        return convertView;
    }
}
