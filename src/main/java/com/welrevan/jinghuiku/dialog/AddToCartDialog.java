/*
 * Lets the user pick specification values and a quantity in a bottom dialog, then adds the goods
 * to the shopping cart. Each toggle reported through onToggle gathers the chosen values into a
 * JSON map and asks GoodsApi for the matching price and delivery days. The reply updates the
 * labels and is handed to SpecAdapter. Confirming builds a URI-encoded map of the same choices and
 * posts it through addToCart. On success the cart count is stored in Constants.total_number and
 * ParabolaView plays its animation. On dismiss, the current selection summary goes to the optional
 * ResultListener.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.ShoppingCartActivity;
import com.welrevan.jinghuiku.adapter.SpecAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.GoodsApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DetailData;
import com.welrevan.jinghuiku.data.ParameterData;
import com.welrevan.jinghuiku.listener.ConfirmListener;
import com.welrevan.jinghuiku.listener.ResultListener;
import com.welrevan.jinghuiku.listener.ToggleListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.ParabolaView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for spec toggles, quantity edits, the end of the cart animation and
 * dismissal, so all these callbacks share the fields below.
 */
public class AddToCartDialog extends BaseDialog implements ToggleListener, TextWatcher, ConfirmListener, DialogInterface.OnDismissListener {

    private ResultListener dismissListener;
    private ListView specListView;
    private EditText quantityInput;

    /**
     * Shared with SpecAdapter; onToggle and the confirm handler read each entry's chosen string
     * and chosen id from it.
     */
    private List<DetailData.SpecificationData> specifications;
    private Gson gson;
    private TextView priceView;
    private SpecAdapter specAdapter;
    private TextView daysView;
    private ParabolaView parabolaView;
    private TextView cartCountView;
    private String goodsId;
    /**
     * Text seen by the previous afterTextChanged call; a correction runs only when the new text
     * differs from it.
     */
    private String lastText = "1";

    private TextView closeView, specSummaryView;

    /**
     * Needs the owner Activity, not just a Context, because it starts the cart screen for a result
     * and loads the image and typeface with it.
     */
    public AddToCartDialog(final Activity ownerActivity, final List<DetailData.SpecificationData> specifications,
                           String goodsImage, String goodsPrice, String goodsId) {
        super(ownerActivity, R.layout.dialog_parameter);
        setWidth(Constants.width);
        setBottomStyle(true);
        this.specifications = specifications;
        this.goodsId = goodsId;

        gson = new Gson();

        // Loads the goods image center-cropped with a cross-fade, showing pic_default until the
        // real image arrives.
        DrawableRequestBuilder<String> request = Glide.with(ownerActivity).load(goodsImage).centerCrop();
        request.crossFade();
        request.placeholder(R.drawable.pic_default);
        request.into((ImageView) findViewById(R.id.image_goods));

        priceView = (TextView) findViewById(R.id.text_price);
        priceView.setText(goodsPrice + "");
        // Applies ViewUtil's size span to the price characters from index 1 up to the first ".";
        // loadPrice repeats this each time a new price arrives.
        ViewUtil.seTextSizeSpan(priceView, 18, 1, priceView.getText().toString().indexOf("."), true);
        specSummaryView = (TextView) findViewById(R.id.text_select);
        quantityInput = (EditText) findViewById(R.id.input_quantity);

        closeView = (TextView) findViewById(R.id.text_close);
        closeView.setTypeface(TypefaceUtil.getTypeface(ownerActivity));

        // Every edit of the quantity passes through afterTextChanged, which clears a lone zero,
        // strips leading zeros and caps the value at 200.
        quantityInput.addTextChangedListener(this);
        daysView = (TextView) findViewById(R.id.text_days);
        TextView cartIconView = (TextView) findViewById(R.id.text_cart_icon);
        cartIconView.setTypeface(TypefaceUtil.getTypeface(ownerActivity));
        specListView = (ListView) findViewById(R.id.list_specification);
        parabolaView = (ParabolaView) findViewById(R.id.parabola_view);
        // Registers this dialog as the listener for the end of the cart animation.
        parabolaView.setAnimationEndListener(this);
        cartCountView = (TextView) findViewById(R.id.text_cart_goods_number);

        specAdapter = new SpecAdapter(ownerActivity, specifications, this);
        specListView.setAdapter(specAdapter);

        // Runs only after the adapter and all views exist, since onToggle writes the summary and
        // its price callback writes to the price, the days and the adapter. It fetches the price
        // for any choices already set on the specifications.
        onToggle(true);
        bindQuantityButtons();
        // Every dismiss path below ends in onDismiss, which reports the summary.
        setOnDismissListener(this);
        findViewById(R.id.text_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the owner activity, so the result with request code 222 is
                // delivered to that activity, not to this dialog.
                ownerActivity.startActivityForResult(new Intent(ownerActivity, ShoppingCartActivity.class), 222);
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Posts goodsId, the raw quantity text and the JSON spec map. On success, cart_number from the
     * reply's data object becomes the app-wide count and is persisted under "total_number". A JSON
     * parse failure only logs, and the animation still starts. Any other code shows the server
     * message instead.
     */
    private void addToCart(String param) {
        GoodsApi.getInstance(context).addToCart(goodsId, quantityInput.getText().toString(), param,
                new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            try {
                                Constants.total_number = new JSONObject(result).getJSONObject("data").getInt("cart_number");
                                SharedPreferencesUtils.setParam(context, "total_number", Constants.total_number);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            parabolaView.startAnimationView();
                        } else {
                            BaseApi.showMsg(context, result);
                        }
                    }
                });
    }

    /**
     * Asks for the price and delivery days of the given spec combination. On success, the parsed
     * ParameterData updates both labels and is always handed to the adapter. The list is redrawn
     * only when the caller's onToggle flag is true.
     */
    private void loadPrice(String param, final boolean onToggle) {
        GoodsApi.getInstance(context).getPrice(goodsId, param,
                new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ParameterData data = GsonUtil.fromJSONData(gson, result, ParameterData.class);
                            priceView.setText(data.getPrice() + "");
                            ViewUtil.seTextSizeSpan(priceView, 18, 1, priceView.getText().toString().indexOf("."), true);
                            daysView.setText(data.getDays() + "");
                            specAdapter.setParameterData(data);
                            if (onToggle) {
                                specAdapter.notifyDataSetChanged();
                            }
                        } else {
                            BaseApi.showMsg(context, result);
                        }
                    }
                });
    }

    /**
     * The buttons keep the quantity between 1 and 200. Minus does nothing on empty text or at 1,
     * so 5 becomes 4 but 1 stays 1. Plus treats empty text as 0, so one tap gives 1, and a tap at
     * 200 changes nothing.
     */
    private void bindQuantityButtons() {
        findViewById(R.id.image_quantity_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                    return;
                }
                int quantity = Integer.parseInt(quantityInput.getText().toString());
                if (quantity <= 1) {
                    return;
                }
                quantityInput.setText(--quantity + "");
            }
        });
        findViewById(R.id.image_quantity_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = 0;
                if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
                    quantity = Integer.parseInt(quantityInput.getText().toString());
                }
                if (quantity >= 200) {
                    return;
                }
                quantityInput.setText(++quantity + "");
            }
        });
        // Adds to the cart only with a non-empty quantity and a choice for every specification
        // that has values. The first unchosen one stops the add with a toast carrying its name.
        findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                    ToastUtil.makeToast(context, "");
                    return;
                }
                // LinkedHashMap keeps the specifications' list order in the JSON, unlike the
                // HashMap that onToggle uses for the price request.
                Map<String, String> container = new LinkedHashMap<>();
                for (DetailData.SpecificationData specification : specifications) {
                    if (TextUtils.isEmpty(specification.getChooseStr()) && specification.getValues().size() > 0) {
                        ToastUtil.makeToast(context, "" + specification.getName());
                        return;
                    }
                    // "zhujing" and untyped specifications are keyed by their type, the others by the chosen id
                    String key = Uri.encode(specification.getAttr_type().equals("zhujing") || specification.getAttr_type().equals("") ?
                            specification.getAttr_type() : specification.getChooseId(), "utf-8");
                    // Both key and value are URI-encoded here, whereas onToggle sends the same
                    // pairs unencoded.
                    String value = Uri.encode(specification.getChooseStr(), "utf-8");
                    container.put(key, value);
                }
                addToCart(gson.toJson(container));
            }
        });
    }

    /**
     * Reveals the badge if it was hidden and writes the count that addToCart stored in
     * Constants.total_number.
     */
    @Override
    public void onConfirm() {
        if (cartCountView.getVisibility() == View.INVISIBLE) {
            cartCountView.setVisibility(View.VISIBLE);
        }
        cartCountView.setText(Constants.total_number + "");
    }

    /**
     * Optional; when set, it receives the selection summary each time the dialog is dismissed.
     */
    public void setDismissListener(ResultListener listener) {
        dismissListener = listener;
    }

    /**
     * Joins every chosen value with " / ", so the choices "Red" and "XL" give "Red / XL". The same
     * choices go as a raw JSON map to loadPrice. With nothing chosen, the summary stays empty and
     * the price request gets an empty map "{}".
     */
    @Override
    public void onToggle(boolean onToggle) {
        String summary = "";
        Map<String, String> params = new HashMap<>();
        for (DetailData.SpecificationData specification : specifications) {
            if (!TextUtils.isEmpty(specification.getChooseStr())) {
                summary += specification.getChooseStr() + " / ";
                params.put(specification.getAttr_type().equals("zhujing") || specification.getAttr_type().equals("") ?
                        specification.getAttr_type() : specification.getChooseId(), specification.getChooseStr());
            }
        }
        if (!TextUtils.isEmpty(summary)) {
            // Drops the trailing three-character " / " left by the loop.
            summary = summary.substring(0, summary.length() - 3);
        }
        loadPrice(gson.toJson(params), onToggle);
        specSummaryView.setText(summary);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Normalises the typed quantity. Each setText here re-enters this method, so "007" is stripped
     * one zero per pass to "07" and then "7". Values above 200 become "200", with the cursor
     * placed after its three digits.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String currentText = s.toString();
        if (!lastText.equals(currentText)) {
            if (!TextUtils.isEmpty(currentText)) {
                if (currentText.equals("0")) {
                    quantityInput.setText("");
                } else if (currentText.startsWith("0")) {
                    quantityInput.setText(currentText.substring(1, currentText.length()));
                } else {
                    if ((Integer.parseInt(currentText)) > 200) {
                        quantityInput.setText("200");
                        quantityInput.setSelection(3);
                    }
                }
            }
        }
        lastText = currentText;
    }

    /**
     * Shows the dialog, then sets the badge from the stored cart count, hiding it when the count
     * is zero or less.
     */
    public void showAnimated() {
        show();
        if (Constants.total_number > 0) {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(Constants.total_number + "");
        } else {
            cartCountView.setVisibility(View.INVISIBLE);
        }
        // Posting defers this work until the views have been laid out, so getHeight and the badge
        // location are real values. It caps the spec list at half the screen height and gives
        // ParabolaView the badge as its target point.
        specListView.post(new Runnable() {
            @Override
            public void run() {
                if (specListView.getHeight() > Constants.height / 2) {
                    specListView.getLayoutParams().height = Constants.height / 2;
                }
                int[] location = new int[2];
                cartCountView.getLocationInWindow(location);
                parabolaView.setXandY(location[0], cartCountView.getBottom());
            }
        });
    }

    /**
     * Reports whatever summary the last onToggle wrote, including an empty one when nothing was
     * chosen.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onResult(specSummaryView.getText().toString());
        }
    }
}
