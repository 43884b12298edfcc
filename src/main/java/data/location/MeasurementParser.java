/*
 * Builds a Measurement from a JSON object; JSONException propagates to callers.
 */
package data.location;

import org.json.JSONException;
import org.json.JSONObject;

import app.module.SettingsParser;

public interface MeasurementParser {
    Measurement parse(SettingsParser settingsParser, JSONObject object) throws JSONException;
}
