/*
 * Shows tracked products in a list, one row per Items entry, with an image, name, brand and up to
 * three prices. getView builds each row, starts the image load through UpdateImage, hides the
 * target and previous price sections when their value is "N/A", and passes numeric prices through
 * currencyFormatter. currencyFormatter turns a stored amount in minor units into a string
 * formatted for the currency's locale. The row count comes from the list given to the constructor.
 */
package com.syvelin.amazon.tracker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvelin.amazon.tracker.Model.Items;
import com.syvelin.amazon.tracker.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TrackListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Items> itemsArrayList;


    private LayoutInflater inflater = null;
    public TrackListAdapter(Context mContext, ArrayList<Items> itemsArrayList) {

        this.itemsArrayList = itemsArrayList;
        this.mContext = mContext;

        // The inflater is fetched once here and reused for every row that getView builds.
        inflater = (LayoutInflater)mContext. getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position index, not the Items object at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position,  View view, ViewGroup viewGroup) {
        // A new holder and a new row are created on every call, and the view passed in for reuse
        // is never read, so every row is inflated fresh.
        Holder holder = new Holder();
        View row = inflater.inflate(R.layout.list_item, null);
        holder.txt_name = row.findViewById(R.id.txt_name);
        holder.txt_brand = row.findViewById(R.id.txt_brand);
        holder.txt_current_price = row.findViewById(R.id.txt_current_price);
        holder.txt_pre_price = row.findViewById(R.id.txt_previous_price);
        holder.target_price = row.findViewById(R.id.txt_target_price);
        holder.imageView = row.findViewById(R.id.img_product);
        holder.relativeLayout = row.findViewById(R.id.layout_target);
        holder.relativeLayout2 = row.findViewById(R.id.layout_previous);
        holder.progressBar = row.findViewById(R.id.loading);


        Items items = itemsArrayList.get(position);

        // The image loads asynchronously, so the progress bar stays visible until Picasso reports
        // success or failure.
        UpdateImage(mContext,items.getImage(),holder.imageView,holder.progressBar);

        holder.txt_name.setText(items.getName());
        holder.txt_brand.setText("By "+items.getBrand());
        Log.e("TAG","cost : "+items.getCost());
        Log.e("TAG","current cost : "+items.getCurrent_cost());

        // The target price is shown as stored, with no currency formatting, and the value "N/A"
        // hides its whole section.
        if(items.getTargeted_price().equals("N/A")){
            holder.relativeLayout.setVisibility(View.GONE);
        }else {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.target_price.setText(items.getTargeted_price());
        }

        if (items.getCost().equals("N/A")){
            holder.relativeLayout2.setVisibility(View.GONE);
        }else {
            holder.relativeLayout2.setVisibility(View.VISIBLE);
            holder.txt_pre_price.setText(currencyFormatter(items.getCurrency(),items.getCost()));

        }

        // The placeholder values "N/A", "" and "0" are displayed as they are, so only other values
        // reach the formatter; for example "0" stays "0" rather than becoming a formatted zero.
        if (items.getCurrent_cost().equals("N/A") || items.getCurrent_cost().equals("") || items.getCurrent_cost().equals("0")){
            holder.txt_current_price.setText(items.getCurrent_cost());
        }else {
            holder.txt_current_price.setText(currencyFormatter(items.getCurrency(),items.getCurrent_cost()));
        }

        return row;
    }
    public class Holder {
        TextView txt_name,txt_brand,txt_current_price,txt_pre_price,target_price;
        ImageView imageView;
        RelativeLayout relativeLayout,relativeLayout2;
        ProgressBar progressBar;
    }
    /**
     * Divides level by 100 for every currency except JPY, then formats the result with a locale
     * chosen from the currency code; for example, USD with "1999" gives 19.99, formatted for en-US
     * as "$19.99". Any code not listed here falls through to the pt-BR locale. An empty level is
     * treated as "0", and text that Double.parseDouble cannot read throws NumberFormatException.
     */
    public String currencyFormatter(String toCurrency,String level){

        if(level.equals("")){
            level = "0";
        }
        NumberFormat numberFormat;
        Locale locale;
        if(toCurrency.equals("USD")) {
            locale = new Locale("en", "US");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level)/100);
        }else if(toCurrency.equals("CAD")) {
            locale = new Locale("en", "CA");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level)/100);
        }else if(toCurrency.equals("CNY")) {
            locale = new Locale("zh", "CN");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level)/100);
        }else if(toCurrency.equals("EUR")) {
            locale = new Locale("de", "DE");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level)/100);
        }else if(toCurrency.equals("INR")) {
            locale = new Locale("hi", "IN");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            String price =  numberFormat.format(Double.parseDouble(level)/100);
            // Replaces any "Rs." prefix produced by the hi-IN format with the rupee sign and a
            // space.
            return price.replace("Rs.","₹ ");
        }else if(toCurrency.equals("JPY")) {
            // yen amounts are not divided by 100
            locale = new Locale("ja", "JP");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level));
        }else if(toCurrency.equals("MXN")) {
            locale = new Locale("es", "MX");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            // Every "R" character is stripped from the input before parsing.
            String newps = level.replace("R","");
            return numberFormat.format(Double.parseDouble(newps)/100);
        }else if(toCurrency.equals("GBP")) {
            locale = new Locale("en", "GB");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            // Any pound sign in the input is stripped so the amount parses as a number.
            String newps = level.replace("£","");
            return numberFormat.format(Double.parseDouble(newps)/100);
        }else{
            locale = new Locale("pt", "BR");
            numberFormat = NumberFormat.getCurrencyInstance(locale);
            return numberFormat.format(Double.parseDouble(level)/100);
        }
    }
    /**
     * Shows the progress bar and loads the image URL into the view, skipping Picasso's memory
     * cache. The bar is hidden when the load ends either way, and on error the no_img drawable
     * replaces the image.
     */
    public static void UpdateImage(final Context context, String url, final ImageView imageView, final ProgressBar progressBar) {

        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(context)
                .load(url)
                .skipMemoryCache()
                .into(imageView, new Callback() {


                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);

                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.no_img));

                    }
                });
    }

}
