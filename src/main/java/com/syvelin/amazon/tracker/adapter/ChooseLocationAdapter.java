package com.syvelin.amazon.tracker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelin.amazon.tracker.R;

public class ChooseLocationAdapter extends ArrayAdapter<String> {
    private final Activity context;
    Integer[] flags ;
    String[] languages ;
    /**
     * The row count comes from languages, which is passed to the superclass, so flags needs at
     * least as many entries or binding a row throws.
     */
    public ChooseLocationAdapter(Activity context, String[] languages, Integer[] flags) {
        super(context, R.layout.locationlist, languages);

        this.context = context;
        this.languages = languages;
        this.flags = flags;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.locationlist, null, true);
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.imageView = view.findViewById(R.id.icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText("www."+languages[position]);
        viewHolder.imageView.setImageResource(flags[position]);
        return view;
    }
    static class ViewHolder {
        TextView title;
        ImageView imageView;
    }
}
