/*
 * Gson type token that keeps the full ArrayList of Country type for deserializing.
 */
package app.directchat;

import app.country.Country;

import java.util.ArrayList;

public final class ItemListType extends com.google.gson.reflect.TypeToken<ArrayList<Country>> {
}
