/*
 * Lists the tracked items read through DatabaseHelper, or a no-data layout when there are none,
 * and opens a details dialog when a row is tapped. From that dialog the user can open the item's
 * buy link, view its price history (history rows filtered by ASIN), set a target price in a second
 * dialog, or remove the item. Closing the details dialog calls updateList, so deletions and new
 * targets show in the list. Prices are strings in minor units that currencyFormatter turns into
 * locale currency text, and the target editor reformats its text on every edit.
 */
package com.syvelin.amazon.tracker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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

public class TrackListActivity extends AppCompatActivity
{
    RelativeLayout relativeLayout;
    ListView listView;
    /**
     * Replaced by the database result in onCreate and again in updateList. Both click listeners
     * read this field when the row is tapped, so a position indexes whichever list was loaded
     * last.
     */
    ArrayList<Items> itemsArrayList = new ArrayList<Items>();
    TrackListAdapter trackListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.track_list));
        }

        relativeLayout = findViewById(R.id.layout_no_data);
        listView = findViewById(R.id.list_homework);

        // The database returned by getReadableDatabase is not used; the rows come from
        // getAllItems.
        DatabaseHelper db = new DatabaseHelper(TrackListActivity.this);
        db.getReadableDatabase();
        itemsArrayList = db.getAllItems();
        // With no rows, only the no-data layout is shown and neither an adapter nor a click
        // listener is attached.
        if (itemsArrayList.size() == 0)
        {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else
        {
            trackListAdapter = new TrackListAdapter(TrackListActivity.this, itemsArrayList);
            listView.setAdapter(trackListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {
                    Items item = itemsArrayList.get(position);
                    // show dialog with details
                    showDialogProductDetails(item);
                }
            });
            relativeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a full-width dialog for one item and wires its four actions. Every way of closing it
     * (OK, remove, or a system dismiss) runs the dismiss listener, which reloads the list through
     * updateList.
     */
    private void showDialogProductDetails(final Items items)
    {
        final Dialog dialog = new Dialog(TrackListActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_view);
        // Copies the dialog window's current attributes first, so only width, height and gravity
        // change and the theme's other window settings are kept.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        final ImageView img_product = dialog.findViewById(R.id.img_product);
        final TextView txt_product_name = dialog.findViewById(R.id.txt_product_name);
        final TextView txt_product_by = dialog.findViewById(R.id.txt_product_by);
        final TextView txt_product_price = dialog.findViewById(R.id.txt_product_price);
        final TextView txt_target_price = dialog.findViewById(R.id.txt_target_price);
        final TextView set_price_btn_txt = dialog.findViewById(R.id.set_price);
        final TextView buy_now_btn_txt = dialog.findViewById(R.id.buy_now);
        final TextView price_history_btn_txt = dialog.findViewById(R.id.price_history);
        final TextView remove_item_btn_txt = dialog.findViewById(R.id.remove_item);
        final RelativeLayout layout_target = dialog.findViewById(R.id.layout_target);

        set_price_btn_txt.setOnClickListener(new View.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick(View v)
                                                 {
                                                     // Passes this dialog's target view and its layout,
                                                     // so a saved target appears here at once without
                                                     // reopening the dialog.
                                                     showDialogProductTarget(items, txt_target_price, layout_target);
                                                 }
                                             }
        );
        buy_now_btn_txt.setOnClickListener(new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View v)
                                               {
                                                   // The stored buy link is parsed as a URI, and
                                                   // ACTION_VIEW lets the system choose the app that
                                                   // opens it.
                                                   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.getBuy_link()));
                                                   startActivity(browserIntent);
                                               }
                                           }
        );
        price_history_btn_txt.setOnClickListener(new View.OnClickListener()
                                                 {
                                                     @Override
                                                     public void onClick(View v)
                                                     {
                                                         showDialogHistory(items);
                                                     }
                                                 }
        );
        remove_item_btn_txt.setOnClickListener(new View.OnClickListener()
                                               {
                                                   @Override
                                                   public void onClick(View v)
                                                   {
                                                       // The item is deleted before the dialog is
                                                       // dismissed, so the updateList run by the dismiss
                                                       // listener no longer finds it. The later
                                                       // getReadableDatabase result is unused.
                                                       DatabaseHelper db = new DatabaseHelper(TrackListActivity.this);
                                                       db.deleteItem(items);
                                                       dialog.dismiss();
                                                       db.getReadableDatabase();
                                                   }
                                               }
        );

        ProgressBar progressBar = dialog.findViewById(R.id.loading);
        // An empty image string skips loading, so img_product keeps whatever the layout gives it.
        if (!items.getImage().equals(""))
        {
            UpdateImage(TrackListActivity.this, items.getImage(), img_product, progressBar);
        }
        txt_product_name.setText(items.getName());

        // The placeholders "N/A", "" and "0" are shown as they are, and anything else is
        // formatted. For example, currency "USD" with cost "2999" shows "$29.99".
        if (!items.getCurrent_cost().equals("N/A") && !items.getCurrent_cost().equals("")
                && !items.getCurrent_cost().equals("0"))
        {
            txt_product_price.setText(currencyFormatter(items.getCurrency(), items.getCurrent_cost()));
        } else
        {
            txt_product_price.setText(items.getCurrent_cost());
        }
        // The target is shown without formatting because the target dialog saves the already
        // formatted EditText text, such as "$25.00". The same three placeholders hide the target
        // row.
        if (!items.getTargeted_price().equals("N/A") && !items.getTargeted_price().equals("")
                && !items.getTargeted_price().equals("0"))
        {
            txt_target_price.setText(items.getTargeted_price());
            layout_target.setVisibility(View.VISIBLE);
        } else
        {
            layout_target.setVisibility(View.GONE);

        }
        // Prefixes the brand with "By ", so an empty brand still shows "By ".
        txt_product_by.setText("By " + items.getBrand());

        dialog.show();
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // refresh the list whenever the dialog closes
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                updateList();
            }
        });

    }

    /**
     * Shows every history row whose ASIN matches the item, in the order getAllItems returns them.
     * An empty table, no matching row and any exception all lead to the same no-data layout.
     */
    private void showDialogHistory(Items items)
    {
        final Dialog dialog = new Dialog(TrackListActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_history);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        final TextView noDataTextView = dialog.findViewById(R.id.emptyMessage);
        final ImageView img_chart = dialog.findViewById(R.id.chart);
        ListView listView = dialog.findViewById(R.id.list);
        LinearLayout layout_data = dialog.findViewById(R.id.layout_data);
        LinearLayout layout_no_data = dialog.findViewById(R.id.layout_no_data);

        String asin = items.getAsin();

        DatabaseHelperHistory db = new DatabaseHelperHistory(TrackListActivity.this);
        db.getReadableDatabase();
        ArrayList<History> historyList = new ArrayList<>();
        ArrayList<History> arrayList = new ArrayList<>();
        // Any exception while reading or filtering history falls back to the no-data layout
        // instead of leaving the dialog half filled.
        try
        {
            historyList = db.getAllItems();
            if (historyList.size() == 0)
            {
                layout_data.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            } else
            {
                // A linear scan over all history rows. Rows for other items are skipped and
                // matching rows keep their relative order.
                for (int i = 0; i < historyList.size(); i++)
                {
                    if (historyList.get(i).getAsin().equals(asin))
                    {
                        arrayList.add(historyList.get(i));
                    }
                }
                // History rows can exist for other items while none match this one, so the
                // filtered list is checked for emptiness a second time.
                if (arrayList.size() == 0)
                {
                    layout_data.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else
                {
                    HistoryAdapter historyAdapter = new HistoryAdapter(TrackListActivity.this, arrayList);
                    listView.setAdapter(historyAdapter);
                    layout_data.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            layout_data.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        dialog.show();
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only logs. The list is not reloaded on resume, only in onCreate and through updateList.
        Log.e("TAG", "onResumeCalled ");
    }

    /**
     * Repeats the loading in onCreate, but builds a new adapter and click listener each time
     * instead of updating the old adapter. It is called from the details dialog's dismiss
     * listener.
     */
    private void updateList()
    {
        // The old list is emptied and then the field is pointed at the freshly read result, so old
        // and new rows never mix.
        itemsArrayList.clear();
        DatabaseHelper db = new DatabaseHelper(this);
        db.getReadableDatabase();
        itemsArrayList = db.getAllItems();
        // After the last item is removed, this branch hides the list and shows the no-data layout.
        // The previous adapter stays set on the hidden ListView.
        if (itemsArrayList.size() == 0)
        {
            relativeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else
        {
            trackListAdapter = new TrackListAdapter(TrackListActivity.this, itemsArrayList);
            listView.setAdapter(trackListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {
                    Items item = itemsArrayList.get(position);
                    // show dialog with details
                    showDialogProductDetails(item);
                }
            });
            relativeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Lets the user type a target price as currency text. OK saves it only when it is below the
     * current price, by writing a copy of the item with the new target through updateItem and
     * updating the details dialog's target row. Cancel closes the dialog without saving.
     */
    private void showDialogProductTarget(final Items items, final TextView targetTextView, final RelativeLayout layout_target)
    {
        final Dialog dialog = new Dialog(TrackListActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_targeted);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        final ImageView img_product = dialog.findViewById(R.id.img_product);
        final TextView txt_product_name = dialog.findViewById(R.id.txt_product_name);
        final TextView txt_product_by = dialog.findViewById(R.id.txt_product_by);
        final TextView txt_product_price = dialog.findViewById(R.id.txt_product_price);
        final EditText editText = dialog.findViewById(R.id.editText);

        editText.addTextChangedListener(new TextWatcher()
        {

            // Each setText call inside afterTextChanged runs this watcher again. While the flag is
            // true those nested calls return at once, which stops endless reformatting. Both
            // branches clear it at the end.
            private boolean isInAfterTextChanged;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!isInAfterTextChanged)
                {
                    isInAfterTextChanged = true;
                    // An "N/A" left from a zero amount becomes "0" before it is stripped, so
                    // typing starts again from a number. The nested watcher call this causes is
                    // ignored because of the flag.
                    if (editText.getText().toString().equals("N/A"))
                    {
                        editText.setText("0");
                    }
                    // Strips every symbol, separator and whitespace, including the non-breaking
                    // space U+00A0 that some locales put around the symbol, leaving the digits as
                    // an amount in minor units. For example, typing 5 after "$12.34" gives
                    // "$12.345", which becomes "12345" and then "$123.45", while deleting the 4
                    // gives "123" and then "$1.23".
                    String price = editText.getEditableText().toString()
                            .replace(".", "")
                            .replace(",", "")
                            .replace("£", "")
                            .replace("$", "")
                            .replace("R", "")
                            .replace("￥", "").replace("¥", "")
                            .replace("€", "")
                            .replace("₹", "")
                            .replace("N", "")
                            .replace("/", "")
                            .replace("A", "")
                            .replaceAll("[\\s\\u00A0]+", "");
                    // Replaces the typed text with the reformatted amount. This setText is one of
                    // the nested changes the flag ignores.
                    String cu_val = currencyFormatter(items.getCurrency(), price);
                    editText.setText(cu_val);
                    // Takes the digits again from the new text and maps leftover N, N/ and N/A to
                    // 0 so the value always parses. It is used only to test for a zero amount.
                    String comma_val = editText.getEditableText().toString()
                            .replace(".", "")
                            .replace(",", "")
                            .replace("£", "")
                            .replace("$", "")
                            .replace("R", "")
                            .replace("￥", "").replace("¥", "")
                            .replace("€", "")
                            .replace("₹", "")
                            .replace("N/A", "0")
                            .replace("N/", "0")
                            .replace("N", "0")
                            .replaceAll("[\\s\\u00A0]+", "");
                    // The EUR format puts the symbol after the number with a space, as in "12,34
                    // €", so the cursor goes two characters before the end, just ahead of the
                    // space and the symbol. Other formats put the symbol first and the cursor goes
                    // to the end.
                    if (editText.getText().toString().contains("€"))
                    {
                        double targetAmount = Double.parseDouble(comma_val);
                        if (targetAmount == 0)
                        {
                            // A zero amount is shown as "N/A" instead of a formatted zero, and the
                            // OK button rejects it.
                            editText.setText("N/A");
                            editText.setSelection(editText.getText().length());
                        } else
                        {
                            editText.setSelection(editText.getText().length() - 2);
                        }
                        isInAfterTextChanged = false;
                    } else
                    {
                        double targetAmount = Double.parseDouble(comma_val);
                        if (targetAmount == 0)
                        {
                            editText.setText("N/A");
                        }
                        editText.setSelection(editText.getText().length());
                        isInAfterTextChanged = false;
                    }
                }
            }
        });

        final ProgressBar progressBar = dialog.findViewById(R.id.loading);
        if (!items.getImage().equals(""))
        {
            UpdateImage(TrackListActivity.this, items.getImage(), img_product, progressBar);
        }
        txt_product_name.setText(items.getName());
        if (!items.getCurrent_cost().equals("N/A") && !items.getCurrent_cost().equals("")
                && !items.getCurrent_cost().equals("0"))
        {
            txt_product_price.setText(currencyFormatter(items.getCurrency(), items.getCurrent_cost()));
        } else
        {
            txt_product_price.setText(items.getCurrent_cost());
        }

        // Setting the stored target also runs the watcher, so it is normalised. "$29.99" turns
        // back into "$29.99", while "" or "N/A" format as zero and end up as "N/A".
        editText.setText(items.getTargeted_price());
        txt_product_by.setText("By " + items.getBrand());

        dialog.show();
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // "N/A" is what the watcher shows for a zero amount, so a zero target is rejected
                // here before any parsing.
                if (editText.getText().toString().equals("N/A"))
                {
                    Toast.makeText(getApplicationContext(), "Target Price should not be 0!", Toast.LENGTH_SHORT).show();
                } else
                {
                    // The current cost is stored in minor units. Dividing by 100 makes it
                    // comparable with the typed major-unit amount, so "2999" becomes 29.99. A
                    // missing cost ("N/A" or empty) counts as 0, so every target is rejected.
                    String cur_pr = items.getCurrent_cost().replace("N/A", "");
                    double cur_val = cur_pr.equals("") ? 0 : Double.parseDouble(cur_pr) / 100;
                    // Keeps only the digits of the formatted target, in minor units like the
                    // current cost, so "$1,234.56" and "1.234,56 €" both parse to 1234.56.
                    String tar_pr = editText.getText().toString().replaceAll("\\D", "");
                    // The digits are logged before parsing, and the parsed amounts are logged
                    // after.
                    Log.e("TAG", "cu : " + cur_val + ", tar_pr : " + tar_pr);
                    double tar_val = Double.parseDouble(tar_pr) / 100;
                    Log.e("TAG", "cu : " + cur_val + ", tar : " + tar_val);
                    // Strictly less than the current price, so an equal target is rejected. For
                    // example, current "2999" gives 29.99 and target "$25.00" gives 25.00, which
                    // is saved.
                    if (tar_val < cur_val)
                    {
                        DatabaseHelper db = new DatabaseHelper(TrackListActivity.this);
                        // A new Items object carrying the same id and every field of the shown
                        // item, except that the targeted price becomes the formatted EditText
                        // text.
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
                        // Updates the details dialog's views directly. The list itself is reloaded
                        // only when that dialog is dismissed.
                        targetTextView.setText(editText.getText().toString());
                        layout_target.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "When Current Price is less than Target Price, You get notification for this", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(getApplicationContext(), "Target Price must be less than to Current Price!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Turns a minor-unit price string into currency text by dividing by 100 and formatting with a
     * locale fixed per currency code. For example, ("EUR", "123456") gives "1.234,56 €". JPY is
     * formatted without dividing, and any other code, null excepted, falls to the Brazilian
     * locale. An empty price counts as "0", and other non-numeric text makes Double.parseDouble
     * throw NumberFormatException.
     */
    public String currencyFormatter(String currency, String price)
    {
        Log.e("TAG", "price : " + price);
        String formattedString = "";
        if (price.equals(""))
        {
            price = "0";
        }
        if (currency.equals("USD"))
        {
            Locale locale = new Locale("en", "US");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else if (currency.equals("CAD"))
        {
            Locale locale = new Locale("en", "CA");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else if (currency.equals("CNY"))
        {
            Locale locale = new Locale("zh", "CN");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else if (currency.equals("EUR"))
        {
            Locale locale = new Locale("de", "DE");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else if (currency.equals("INR"))
        {
            Locale locale = new Locale("hi", "IN");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
            // Where the Hindi locale's format uses the prefix "Rs.", it is replaced with the rupee
            // sign and a space.
            formattedString = formattedString.replace("Rs.", "₹ ");
        } else if (currency.equals("JPY"))
        {
            Locale locale = new Locale("ja", "JP");
            Double amount = Double.parseDouble(price);
            // Yen prices are whole units, so "1500" formats as 1,500 yen rather than 15.
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount);
        } else if (currency.equals("MXN"))
        {
            Locale locale = new Locale("es", "MX");
            // An "R" is removed before parsing so that text with it still parses.
            double amount = Double.parseDouble(price.replace("R", ""));
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else if (currency.equals("GBP"))
        {
            Locale locale = new Locale("en", "GB");
            // A pound sign is removed before parsing so that text with it still parses.
            double amount = Double.parseDouble(price.replace("£", ""));
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        } else
        {
            // Reached by every currency code not matched above, so unknown codes are shown as
            // Brazilian reais.
            Locale locale = new Locale("pt", "BR");
            Double amount = Double.parseDouble(price);
            formattedString = NumberFormat.getCurrencyInstance(locale).format(amount / 100);
        }
        return formattedString;
    }

    /**
     * Shows the progress bar, then loads the URL into img with Picasso, bypassing its memory cache
     * so the image is fetched again each time. Success and failure both hide the progress bar, and
     * a failure also shows the no_img drawable.
     */
    public static void UpdateImage(final Context context, String url, final ImageView img, final ProgressBar progressBar)
    {
        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(context)
                .load(url)
                .skipMemoryCache()
                .into(img, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError()
                    {
                        progressBar.setVisibility(View.GONE);
                        img.setImageDrawable(context.getResources().getDrawable(R.drawable.no_img));
                    }
                });
    }

}
