/*
 * Builds the direct-chat dialog's country list on demand. Each invoke opens the raw countries
 * resource of the dialog's context as UTF-8 and parses it with Gson into a fresh list of Country
 * objects, using the element type that ItemListType supplies.
 */
package app.directchat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.country.Country;

import kotlin.jvm.functions.Function0;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

/**
 * The country list of the direct-chat dialog, read with Gson from the countries file the app
 * ships.
 */
public final class CountryListLoader implements Function0<ArrayList<Country>> {
    public final DirectChatDialog dialog;
    public final int kind;

    public CountryListLoader(DirectChatDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public ArrayList<Country> invoke() {
        InputStreamReader reader = new InputStreamReader(dialog.getContext().getResources().openRawResource(R.raw.countries), StandardCharsets.UTF_8);
        // A new Gson instance parses the whole stream on every call, so callers get no caching
        // between calls.
        return new Gson().fromJson(reader, new ItemListType().getType());
    }
}
