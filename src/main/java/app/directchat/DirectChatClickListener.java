/*
 * Handles clicks for the direct-chat dialog, with position choosing the action. 0 closes the
 * dialog, 1 opens a searchable country picker, 2 builds a chat link and opens it, and any other
 * value builds a share link and shares it as text. Case 2 and the default read the same three
 * views, strip spaces from the shown country code and put it in front of the typed number. An
 * empty number gives no link and a please-enter-number toast. A note, when present, is URI-encoded
 * into the link's text parameter.
 */
package app.directchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.country.Country;


import java.util.ArrayList;
import java.util.regex.Pattern;

import logging.DebugLogger;

import search.SearchDialogFragment;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.UtilsKt;

public final class DirectChatClickListener implements View.OnClickListener {

    public final DirectChatDialog dialog;
    /**
     * Set by DirectChatDialog.onCreate: 0 for the close icon, 1 for the country code label, 2 for
     * the send button, 3 for the share button.
     */
    public final int position;

    public DirectChatClickListener(DirectChatDialog dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                try {
                    // getValue on itemsState runs the lazy loader on first use; the list is then
                    // passed as a Serializable argument under the key items.
                    ArrayList<Country> list = (ArrayList<Country>) this.dialog.itemsState.getValue();
                    SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("items", list);
                    searchDialogFragment.setArguments(bundle);
                    // selectedItem gets the clicked view, the country code label, wrapped in
                    // ViewHolderWrapper.
                    searchDialogFragment.selectedItem = new ViewHolderWrapper(v);
                    FragmentManager supportFragmentManager = this.dialog.activity.getSupportFragmentManager();
                    String name = DirectChatDialog.class.getName();
                    // The dialog's class name serves as the fragment tag.
                    searchDialogFragment.show(supportFragmentManager, name);
                } catch (Throwable t) {
                    DebugLogger.log();
                }
                break;
            case 2: {
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                String countryCode;
                TextView textView = dialog.findViewById(R.id.tv_country_code);
                String str = null;
                if (textView != null) {
                    CharSequence shownCode = textView.getText();
                    if (shownCode != null) {
                        // Removes every space from the shown code. Example: "+ 91" becomes "+91".
                        Pattern spacePattern = Pattern.compile(" ");
                        countryCode = spacePattern.matcher(shownCode).replaceAll("");
                    } else {
                        countryCode = null;
                    }
                } else {
                    // When the label view is missing, countryCode stays null, and the concatenation
                    // below then prefixes the number with the text "null".
                    countryCode = null;
                }
                final TextView etNote = dialog.findViewById(R.id.et_note);
                StringBuilder stringBuilder = new StringBuilder();
                EditText etPhoneNumber = dialog.findViewById(R.id.et_phone_number);
                if (etPhoneNumber != null) {
                    CharSequence text = etPhoneNumber.getText();
                    if (text != null && text.length() > 0) {
                        // Example: code +91 and number 98765 add +9198765 after the fixed prefix.
                        stringBuilder.append("https://wa.me/").append(countryCode + text);
                        if (etNote != null) {
                            CharSequence note = etNote.getText();
                            if (note != null && note.length() > 0) {
                                // Example: the note hi there is added as /?text=hi%20there, since
                                // Uri.encode escapes spaces and reserved characters.
                                stringBuilder.append("/?text=").append(Uri.encode(note.toString()));
                            }
                        }
                    }
                }
                String link = stringBuilder.toString();
                // The builder stays empty only when the number field is missing or empty, and then
                // url stays null.
                if (link.length() > 0) {
                    str = link;
                }
                String url = str;
                if (url != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse(url));
                    // Tying the intent to that package means resolveActivity finds a handler only
                    // when that app is installed; otherwise the link goes to UtilsKt.openLink.
                    sendIntent.setPackage("com.whatsapp");
                    if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                        DebugLogger.log(new Object[0]);
                        context.startActivity(sendIntent);
                    } else {
                        UtilsKt.openLink(context, url);
                    }
                    UtilsKt.analytics(context, "snd_to_whatsApp");
                } else {
                    String string = context.getString(R.string.please_enter_number);
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Reached for position 3 and for any value outside 0 to 2.
            default: {
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                String countryCode;
                TextView textView = dialog.findViewById(R.id.tv_country_code);
                String str = null;
                if (textView != null) {
                    CharSequence shownCode = textView.getText();
                    if (shownCode != null) {
                        Pattern spacePattern = Pattern.compile(" ");
                        countryCode = spacePattern.matcher(shownCode).replaceAll("");
                    } else {
                        countryCode = null;
                    }
                } else {
                    countryCode = null;
                }

                TextView etNote = dialog.findViewById(R.id.et_note);
                StringBuilder stringBuilder = new StringBuilder();
                EditText etPhoneNumber = dialog.findViewById(R.id.et_phone_number);
                if (etPhoneNumber != null) {
                    CharSequence text = etPhoneNumber.getText();
                    if (text != null && text.length() > 0) {
                        // Builds the same pieces as case 2 in query form. Example: +91, 98765 and
                        // the note hi add phone=+9198765 and then &text=hi.
                        stringBuilder.append("https://api.whatsapp.com/send?phone=").append(countryCode + text);
                        if (etNote != null) {
                            CharSequence note = etNote.getText();
                            if (note != null && note.length() > 0) {
                                stringBuilder.append("&text=").append(Uri.encode(note.toString()));
                            }
                        }
                    }
                }
                String link = stringBuilder.toString();
                if (link.length() > 0) {
                    str = link;
                }
                String url = str;
                if (url != null) {
                    // The link is shared as plain text instead of being opened.
                    UtilsKt.shareText(context, url);
                    UtilsKt.analytics(context, "share_chat");
                } else {
                    String string = context.getString(R.string.please_enter_number);
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
