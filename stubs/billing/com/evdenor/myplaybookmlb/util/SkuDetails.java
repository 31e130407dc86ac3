// Stand-in for the SkuDetails of Google's in-app billing v3 sample helper: one product as the store lists it (JSON).
package com.evdenor.myplaybookmlb.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String sku;
    private final String price;
    private final long priceMicros;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        price = o.optString("price");
        priceMicros = o.optLong("price_amount_micros");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + sku + " " + price;
    }
}
