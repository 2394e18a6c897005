/*
 * Binds a list of History records to rows of the history layout, one record per row, filling the
 * date, time, price and change text from the record's getters. A recycled row is reused through
 * the ViewHolder in its tag, so inflation and view lookups happen only when the list supplies no
 * row to reuse.
 */
package com.syvelin.amazon.tracker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvelin.amazon.tracker.Model.History;
import com.syvelin.amazon.tracker.R;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<History> {
    ArrayList<History> historyEntries;
    private final Activity context;

    /**
     * The same list is handed to the superclass, which takes the row count from it, and is kept
     * here for the lookups in getView, so both read the same entries.
     */
    public HistoryAdapter(Activity context, ArrayList<History> historyEntries) {
        super(context, R.layout.historylist, historyEntries);
        this.historyEntries = historyEntries;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.historylist, null, true);
            viewHolder.date = view.findViewById(R.id.date);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.price = view.findViewById(R.id.price);
            viewHolder.change = view.findViewById(R.id.change);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.date.setText(historyEntries.get(position).getDate());
        viewHolder.time.setText(historyEntries.get(position).getTime());
        viewHolder.price.setText(historyEntries.get(position).getPrice());
        viewHolder.change.setText(historyEntries.get(position).getDifference());

        return view;
    }

    static class ViewHolder {
        TextView time;
        TextView date;
        TextView price;
        TextView change;
    }
}
