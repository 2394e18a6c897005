/*
 * Shows the tracked products stored by DatabaseHelper as a list, or a no-data layout when there
 * are none, and opens pop-up dialogs from each row. Tapping a row opens a details dialog. Its
 * buttons open the buy link, show the price history for that ASIN from DatabaseHelperHistory,
 * delete the item, or open a target-price editor that writes the item back. The view references,
 * item list and Context are static fields set in onCreate and onCreateView, so the static dialog
 * methods and updateList only work after the fragment has created its view. Dismissing the details
 * dialog calls updateList to reload the list from the database. currencyFormatter divides stored
 * prices by 100, except for JPY, before formatting them for a locale.
 */
package com.syvelin.amazon.tracker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvelin.amazon.tracker.Model.History;
import com.syvelin.amazon.tracker.Model.Items;
import com.syvelin.amazon.tracker.R;
import com.syvelin.amazon.tracker.adapter.HistoryAdapter;
import com.syvelin.amazon.tracker.adapter.TrackListAdapter;
import com.syvelin.amazon.tracker.utils.DatabaseHelper;
import com.syvelin.amazon.tracker.utils.DatabaseHelperHistory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TrackListFragment extends Fragment {

    /**
     * These fields are static so that the static dialog helpers and updateList can reach the list
     * view, adapter, items and no-data layout of the most recently created view. listView,
     * trackListAdapter and relativeLayout stay null until onCreateView runs.
     */
    static ListView listView;
    static TrackListAdapter trackListAdapter;
    static ArrayList<Items> itemsArrayList = new ArrayList<>();
    static RelativeLayout relativeLayout;
    /**
     * Activity set in onCreate. Every dialog, database helper and Toast in this class uses it, so
     * the static methods need onCreate to have run first.
     */
    static Context context;

    public TrackListFragment() {
    }

    /**
     * Returns a new fragment with an empty arguments Bundle.
     */
    public static TrackListFragment newInstance(int sectionNumber) {
        TrackListFragment fragment = new TrackListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_track_list, container, false);

        relativeLayout = rootView.findViewById(R.id.layout_no_data);

        listView = rootView.findViewById(R.id.list_homework);

        // Loads every tracked item. An empty result shows the no-data layout and hides the list.
        DatabaseHelper db = new DatabaseHelper(getActivity());
        db.getReadableDatabase();
        itemsArrayList = db.getAllItems();

        if(itemsArrayList.size() == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            // The click listener reads the static itemsArrayList, so after updateList replaces
            // that list, positions index the reloaded list.
            trackListAdapter = new TrackListAdapter(getActivity(), itemsArrayList);
            listView.setAdapter(trackListAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showDialogProductDetails(itemsArrayList.get(position));
                }
            });

            relativeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Builds a full-width details dialog for one item with set-target, buy, history and remove
     * actions. The dismiss listener at the end refreshes the list whatever closed the dialog,
     * including removal.
     */
    private static void showDialogProductDetails(final Items items) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_view);

        // Copies the dialog window's current attributes, then widens the window to the screen
        // width with content height, centered. The same pattern repeats in every dialog below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        ImageView imageView = dialog.findViewById(R.id.img_product);
        TextView txt_product_name = dialog.findViewById(R.id.txt_product_name);
        TextView txt_product_by = dialog.findViewById(R.id.txt_product_by);
        TextView txt_product_price = dialog.findViewById(R.id.txt_product_price);
        final TextView txt_target_price = dialog.findViewById(R.id.txt_target_price);
        TextView txt_set_target = dialog.findViewById(R.id.set_price);
        TextView txt_buy_now = dialog.findViewById(R.id.buy_now);
        TextView txt_price_history = dialog.findViewById(R.id.price_history);
        TextView txt_remove_item = dialog.findViewById(R.id.remove_item);
        // This local layout shadows the static no-data layout. It is the target-price row inside
        // the dialog, which the target editor makes visible after a save.
        final RelativeLayout relativeLayout = dialog.findViewById(R.id.layout_target);

        // Set click listener to the view
        txt_set_target.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                showDialogProductTarget(items, txt_target_price, relativeLayout);
            }
        });

        // Set click listener to the view
        txt_buy_now.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the stored buy link with whatever app handles ACTION_VIEW for that URI.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(items.getBuy_link()));
                context.startActivity(intent1);
            }
        });

        // Set click listener to the view
        txt_price_history.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                showDialogHistory(items);
            }
        });

        // Set click listener to the view
        txt_remove_item.setOnClickListener( new View.OnClickListener() {
            // Deletes the item and dismisses the dialog. The dismiss listener below then calls
            // updateList, so the row disappears from the list.
            public void onClick(View v) {
                DatabaseHelper db = new DatabaseHelper(context);
                db.deleteItem(items);
                dialog.dismiss();
                db.getReadableDatabase();
            }
        });


        ProgressBar progressBar = dialog.findViewById(R.id.loading);

        // An empty image path skips loading, so the image view and progress bar keep their layout
        // defaults.
        if(!items.getImage().equals("")) {
            UpdateImage(context, items.getImage(), imageView, progressBar);
        }

        txt_product_name.setText(items.getName());

        // N/A, empty and 0 are shown as stored. Any other value is formatted, e.g. USD "1999"
        // shows as $19.99.
        if(!items.getCurrent_cost().equals("N/A") && !items.getCurrent_cost().equals("") && !items.getCurrent_cost().equals("0")) {
            txt_product_price.setText(currencyFormatter(items.getCurrency(), items.getCurrent_cost()));
        } else {
            txt_product_price.setText(items.getCurrent_cost());
        }

        // The stored target is the already-formatted text saved by the target editor, so it is
        // shown unchanged. N/A, empty or 0 hides the target row.
        if(!items.getTargeted_price().equals("N/A") && !items.getTargeted_price().equals("") && !items.getTargeted_price().equals("0")) {
            txt_target_price.setText(items.getTargeted_price());
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        txt_product_by.setText("By " + items.getBrand());

        dialog.show();

        Button declineButton = dialog.findViewById(R.id.btn_ok);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateList();
            }
        });
    }

    /**
     * Shows the price history of one item: it loads all history rows, keeps those whose ASIN
     * equals the item's, and lists them with HistoryAdapter. No rows at all, no matching rows, or
     * any exception while loading shows the no-data layout instead.
     */
    private static void showDialogHistory(Items items) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_history);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView txtEmpty = dialog.findViewById(R.id.emptyMessage);
        ImageView imgEmpty = dialog.findViewById(R.id.chart);
        ListView listView = dialog.findViewById(R.id.list);

        LinearLayout displayData = dialog.findViewById(R.id.layout_data);
        LinearLayout displayMessage = dialog.findViewById(R.id.layout_no_data);

        String asin = items.getAsin();

        DatabaseHelperHistory db = new DatabaseHelperHistory(context);
        db.getReadableDatabase();
        ArrayList<History> historyList = new ArrayList<>();
        ArrayList<History> itemHistory = new ArrayList<>();
        try {
            historyList = db.getAllItems();
            if(historyList.size() == 0) {
                displayData.setVisibility(View.GONE);
                displayMessage.setVisibility(View.VISIBLE);
            } else {
                // Keeps only rows whose ASIN equals this item's, in the order the database
                // returned them.
                for(int i = 0; i<historyList.size(); i++) {
                    if (historyList.get(i).getAsin().equals(asin)) {
                        itemHistory.add(historyList.get(i));
                    }
                }
                if(itemHistory.size() == 0) {
                    displayData.setVisibility(View.GONE);
                    displayMessage.setVisibility(View.VISIBLE);
                } else {
                    // The cast needs context to be an Activity, which holds when it came from
                    // getActivity in onCreate.
                    HistoryAdapter adapter = new HistoryAdapter((Activity)context, itemHistory);
                    listView.setAdapter(adapter);

                    displayData.setVisibility(View.VISIBLE);
                    displayMessage.setVisibility(View.GONE);
                }
            }
        } catch(Exception e) {
            displayData.setVisibility(View.GONE);
            displayMessage.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        dialog.show();

        Button declineButton = dialog.findViewById(R.id.btn_ok);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reloads all items from the database and rebuilds the adapter and click listener, switching
     * between list and no-data layout just as onCreateView does. It first clears the old list,
     * which the previous adapter still references, and then points the field at the fresh list.
     */
    public static void updateList() {
        itemsArrayList.clear();
        DatabaseHelper db = new DatabaseHelper(context);
        db.getReadableDatabase();
        itemsArrayList = db.getAllItems();

        if(itemsArrayList.size() == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            trackListAdapter = new TrackListAdapter(context, itemsArrayList);
            listView.setAdapter(trackListAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showDialogProductDetails(itemsArrayList.get(position));
                }
            });

            relativeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    // Dialog Target Price
    private static void showDialogProductTarget(final Items items, final TextView targetTextView, final RelativeLayout relativeLayout) {

        // Opens the target-price editor over the details dialog. targetTextView and relativeLayout
        // belong to that details dialog and are updated directly when a target is saved, so the
        // details view shows it without reopening.
        final Dialog dialog1 = new Dialog(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.custom_dialog_targeted);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);

        ImageView imageView = dialog1.findViewById(R.id.img_product);
        Button txt_set_target = dialog1.findViewById(R.id.setTargetPriceInfo);

        // Set click listener to the Button
        txt_set_target.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                showDialogProductTargetInfo();
            }
        });

        TextView txt_product_name = dialog1.findViewById(R.id.txt_product_name);
        TextView txt_product_by = dialog1.findViewById(R.id.txt_product_by);
        TextView txt_product_price = dialog1.findViewById(R.id.txt_product_price);
        final EditText editText = dialog1.findViewById(R.id.editText);
        // The watcher is attached before the stored target is set below, so the initial
        // value goes through the same strip and reformat.
        editText.addTextChangedListener(new TextWatcher() {

            // Guards against re-entry. setText inside afterTextChanged fires the watcher again,
            // and while this flag is set those nested calls do nothing.
            private boolean isInAfterTextChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isInAfterTextChanged){
                    isInAfterTextChanged = true;
                    // "N/A" is turned into 0 so that the strip below leaves a parseable digit
                    // string.
                    if(editText.getText().toString().equals("N/A")){
                        editText.setText("0");
                    }

                    // Strips separators, the currency symbols the formatter can emit, the letters
                    // of N/A and all whitespace including non-breaking spaces, leaving only
                    // digits. E.g. with USD, typing 5 after "$1.23" gives "$1.235", which strips
                    // to "1235" and is reformatted as "$12.35", so digits enter from the right.
                    String price = editText.getEditableText().toString().replace(".", "").replace(",", "").replace("£", "").replace("$", "").replace("R","").replace("￥","").replace("¥","").replace("€","").replace("₹","").replace("N","").replace("/","").replace("A","").replaceAll("[\\s\\u00A0]+", "");
                    editText.setText(currencyFormatter(items.getCurrency(), price));
                    // Strips the reformatted text again, mapping any N to 0, so the amount can be
                    // parsed and tested for zero.
                    String priceTemp = editText.getEditableText().toString().replace(".", "").replace(",", "").replace("£", "").replace("$", "").replace("R","").replace("￥","").replace("¥","").replace("€","").replace("₹","").replace("N/A","0").replace("N/","0").replace("N","0").replaceAll("[\\s\\u00A0]+", "");
                    // The de-DE euro pattern puts a space and the euro sign after the amount, so
                    // the cursor goes two characters from the end, just after the last digit.
                    if(editText.getText().toString().contains("€")) {

                        Double targetAmount = Double.parseDouble(priceTemp);

                        // A zero amount is shown as N/A, which the OK button rejects.
                        if (targetAmount == 0) {
                            editText.setText("N/A");
                            editText.setSelection(editText.getText().length());
                        } else {
                            editText.setSelection(editText.getText().length() - 2);
                        }

                        isInAfterTextChanged = false;
                    } else {

                        Double targetAmount = Double.parseDouble(priceTemp);

                        if (targetAmount == 0) {
                            editText.setText("N/A");
                        }

                        // Here the cursor is kept at the end of the text. The flag is cleared only
                        // after the last setText and setSelection, so those edits do not re-enter.
                        editText.setSelection(editText.getText().length());
                        isInAfterTextChanged = false;
                    }
                }

            }
        });

        ProgressBar progressBar = dialog1.findViewById(R.id.loading);

        if(!items.getImage().equals("")) {
            UpdateImage(context, items.getImage(), imageView, progressBar);
        }

        txt_product_name.setText(items.getName());

        if(!items.getCurrent_cost().equals("N/A") && !items.getCurrent_cost().equals("") && !items.getCurrent_cost().equals("0")) {
            txt_product_price.setText(currencyFormatter(items.getCurrency(), items.getCurrent_cost()));
        } else {
            txt_product_price.setText(items.getCurrent_cost());
        }

        // The stored target goes through the watcher, so N/A, empty or 0 ends up shown as N/A.
        // E.g. with USD, empty formats to $0.00, strips to 000, parses as zero and is replaced.
        editText.setText(items.getTargeted_price());
        txt_product_by.setText("By " + items.getBrand());

        dialog1.show();

        Button cancelButton = dialog1.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        Button okButton = dialog1.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any parse failure, for instance a current cost of N/A, lands in the catch and
                // shows a generic error toast.
                try {
                    if(editText.getText().toString().equals("N/A")) {
                        Toast.makeText(context, "Target Price should not be 0!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reduces the shown text to its digits so that it can be compared with the
                        // stored current cost in the same units, e.g. "$12.35" becomes 1235.
                        String targeted = editText.getText().toString().replace(".", "").replace(",", "").replace("£", "").replace("$", "").replace("R", "").replace("￥", "").replace("¥", "").replace("€", "").replace("₹", "").replace("N/A", "0").replace("N/", "0").replace("N", "0").replaceAll("[\\s\\u00A0]+", "");
                        // A save needs the target below the current cost. A value of exactly
                        // 901109 is also accepted whatever the current cost is.
                        if (Double.parseDouble(targeted) < Double.parseDouble(items.getCurrent_cost()) || (Double.parseDouble(targeted) == 901109)) {

                            DatabaseHelper db = new DatabaseHelper(context);
                            // A fresh Items carries over every field, id included, and replaces
                            // only the target with the formatted text as displayed. That text is
                            // what the details dialog shows without reformatting.
                            Items items1 = new Items();
                            items1.setId(items.getId());
                            items1.setName(items.getName());
                            items1.setCost(items.getCost());
                            items1.setBrand(items.getBrand());
                            items1.setBuy_link(items.getBuy_link());
                            items1.setImage(items.getImage());
                            items1.setAsin(items.getAsin());
                            items1.setUrl(items.getUrl());
                            items1.setCurrent_cost(items.getCurrent_cost());
                            items1.setCost_variation(items.getCost_variation());
                            items1.setTargeted_price(editText.getText().toString());
                            items1.setCurrency(items.getCurrency());

                            db.updateItem(items1);

                            // Updates the details dialog's target row in place. The list itself
                            // refreshes when that details dialog is later dismissed.
                            targetTextView.setText(editText.getText().toString());
                            relativeLayout.setVisibility(View.VISIBLE);
                            dialog1.dismiss();

                            Toast.makeText(context, "This feature helps to generate your desired price. Set the price to get the timely notification.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Target Price must be less than to Current Price!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Something wrong!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    // Dialog Target Price Info
    private static void showDialogProductTargetInfo() {
        // Static information dialog whose only button dismisses it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_targeted_info);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        Button declineButton = dialog.findViewById(R.id.btn_ok);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats a price for the locale chosen by the currency code. Every code except JPY divides
     * the value by 100, while JPY formats it as is. An empty price becomes 0, and any code not
     * listed falls through to the pt-BR locale. A non-numeric price makes Double.parseDouble throw
     * NumberFormatException to the caller, which the target watcher and OK button depend on the
     * strip having prevented.
     */
    public static String currencyFormatter(String currency, String price) {
        Log.e("TAG", "price : " + price);
        if(price.equals("")) {
            price = "0";
        }

        if (currency.equals("USD")) {
            Locale local = new Locale("en", "US");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else if(currency.equals("CAD")) {
            Locale local = new Locale("en", "CA");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else if(currency.equals("CNY")) {
            Locale local = new Locale("zh", "CN");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else if(currency.equals("EUR")) {
            Locale local = new Locale("de", "DE");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else if(currency.equals("INR")) {
            Locale local = new Locale("hi", "IN");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            String replace = formatCurrency.format(amount/100);
            // If the locale data produces an Rs. prefix, it is replaced with the rupee sign and a
            // space.
            return replace.replace("Rs.", "₹ ");
        } else if(currency.equals("JPY")) {
            Locale local = new Locale("ja", "JP");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount);
        } else if(currency.equals("MXN")) {
            Locale local = new Locale("es", "MX");

            // MXN and GBP also drop R or £ from the input before parsing, e.g. GBP "£250" parses
            // as 250 and shows as £2.50.
            double amount = Double.parseDouble(price.replace("R", ""));
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else if(currency.equals("GBP")) {
            Locale local = new Locale("en", "GB");

            double amount = Double.parseDouble(price.replace("£", ""));
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        } else {
            Locale local = new Locale("pt", "BR");

            double amount = Double.parseDouble(price);
            NumberFormat formatCurrency = NumberFormat.getCurrencyInstance(local);
            return formatCurrency.format(amount/100);
        }
    }

    /**
     * Loads an image URL into img with Picasso, bypassing the memory cache, and shows the progress
     * bar until the request finishes. On failure the no_img drawable is shown instead, and in both
     * cases the progress bar is hidden.
     */
    public static void UpdateImage(final Context ctx, String imagePath, final ImageView img, final ProgressBar progressBar) {

        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(ctx).load(imagePath).skipMemoryCache().into(img, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.no_img));
            }
        });
    }
}
