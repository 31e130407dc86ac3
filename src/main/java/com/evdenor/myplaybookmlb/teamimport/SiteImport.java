/*
 * Holds one import site's settings, read from a JSON object. Each field is read in its own try, so
 * a key that is missing or has the wrong type keeps that field's default while the others still
 * load. An optional nested "mobile_imports_steps" → "steps_android" object is turned into
 * `FPImportWebStep` entries keyed by step name.
 */
package com.evdenor.myplaybookmlb.teamimport;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteImport {
    public boolean useIframe = false;
    public String label = "";
    public String iframeUrl = "";
    public boolean requiresPassword = false;
    public boolean useLogin = false;
    public String userPrompt = "";
    public boolean useLeagueUrl = false;
    public boolean useLeagueId = false;
    public Boolean active = false;
    public HashMap<String, FPImportWebStep> steps = new HashMap<>();
    public int type;
    public boolean useHorse = false;

    /**
     * Leaves every field at its default.
     */
    public SiteImport() {
    }

    public SiteImport(JSONObject obj) {
        // `optBoolean` yields false for a missing key, so this read needs no try.
        useHorse = obj.optBoolean("useHorse");

        try {
            useIframe = obj.getBoolean("useIframe");
        } catch (JSONException e) {

        }
        try {
            requiresPassword = obj.getBoolean("requiresPassword");
        } catch (JSONException e) {

        }
        try {
            useLeagueId = obj.getBoolean("useLeagueId");
        } catch (JSONException e) {

        }
        try {
            useLeagueUrl = obj.getBoolean("useLeagueUrl");
        } catch (JSONException e) {

        }
        try {
            useLogin = obj.getBoolean("useLogin");
        } catch (JSONException e) {

        }
        try {
            label = obj.getString("label");
        } catch (JSONException e) {

        }
        try {
            iframeUrl = obj.getString("iframeUrl");
        } catch (JSONException e) {

        }
        try {
            userPrompt = obj.getString("userPrompt");
        } catch (JSONException e) {

        }
        try {
            // `type` stays 0 when "type" is missing or not numeric.
            type = obj.getInt("type");
        } catch (JSONException e) {

        }
        try {
            active = obj.getBoolean("active");
        } catch (JSONException e) {

        }
        // If reading the steps throws, any steps already put into the map stay in it.
        try {
            if (obj.has("mobile_imports_steps")) {
                JSONObject job1 = obj.getJSONObject("mobile_imports_steps");
                if (job1.has("steps_android")) {
                    JSONObject job2 = job1.getJSONObject("steps_android");
                    Iterator<String> iter = job2.keys();
                    Gson g = new Gson();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        Object o = job2.get(key);

                        // Values under "steps_android" that are not objects are skipped.
                        if (o instanceof JSONObject) {
                            JSONObject step = job2.getJSONObject(key);
                            // Each step is passed to Gson as a string, so the step's JSON keys
                            // have to match the fields of `FPImportWebStep`.
                            FPImportWebStep iStep = g.fromJson(step.toString(), FPImportWebStep.class);
                            steps.put(key, iStep);
                        }

                    }
                }
            }
        } catch (JSONException e) {
        }

    }
}
