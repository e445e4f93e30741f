/*
 * Decides whether to show an update dialog by comparing the installed version code with a required
 * minimum, a latest version and a list of version codes that must update. Callers set it up
 * fluently with initialize, setAppVersions and with, then call showDialog. Fields left unset stay
 * at zero or null, so without with() only the list can trigger a dialog. A forced dialog cannot be
 * cancelled and offers only the update button, while an optional one adds a later button and may
 * append the changelog.
 */
package com.prireto.helpers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.prireto.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateNotifier {
    /**
     * This flag is static, so it spans all instances. It is set only after an optional dialog, so
     * forced dialogs reappear on every showDialog call.
     */
    private static boolean updateDialogShown = false;
    private int requiredVersion, latestVersion;
    private int[] appVersions;

    private String changelog;
    private boolean showChangelog;

    public AppUpdateNotifier initialize(String changelog, boolean showChangelog) {
        this.changelog = changelog;
        this.showChangelog = showChangelog;
        return this;
    }

    /**
     * Reads the integer array under "versions". A missing key leaves appVersions as it was, and an
     * unreadable element leaves the entries after it at zero.
     */
    public AppUpdateNotifier setAppVersions(JSONObject data) {
        if (data != null) {
            try {
                JSONArray versionsArr = data.getJSONArray("versions");
                appVersions = new int[versionsArr.length()];
                for (int i = 0; i < versionsArr.length(); i++) {
                    appVersions[i] = versionsArr.getInt(i);
                }
            }
            catch (JSONException e) {}
        }
        return this;
    }

    public void showDialog(final Context context) {
        if (!updateDialogShown) {
            try {
                PackageManager manager = context.getPackageManager();
                int versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;

                // For example, installed 10 with requiredVersion 12 forces an update, while
                // installed 12 with requiredVersion 12 does not.
                boolean forceUpdate = versionCode < requiredVersion;

                // An exact match in the listed codes also forces an update, whatever the minimum
                // says.
                if (appVersions != null) {
                    for (int version : appVersions) {
                        if (versionCode == version) {
                            forceUpdate = true;
                            break;
                        }
                    }
                }

                if (versionCode < latestVersion || forceUpdate) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setCancelable(!forceUpdate);

                    String dialogHeader = "";
                    String dialogMessage = "";

                    if (forceUpdate) {
                        dialogHeader = context.getString(R.string.msi_utils_update_dialog_required_header);
                        dialogMessage = context.getString(R.string.msi_utils_update_dialog_required_message);
                    }
                    else {
                        dialogHeader = context.getString(R.string.msi_utils_update_dialog_available_header);
                        dialogMessage = context.getString(R.string.msi_utils_update_dialog_available_message);
                        dialogBuilder.setNegativeButton(R.string.msi_utils_later, null);
                        // The changelog is appended only when exactly one version behind:
                        // installed 10 with latest 11 qualifies, installed 9 does not.
                        if (latestVersion - versionCode == 1 && showChangelog) {
                            dialogMessage = dialogMessage + "\n\n" + changelog;
                        }
                    }

                    dialogBuilder.setPositiveButton(R.string.msi_utils_update, (dialog, which) -> {
                        try {
                            // Tries the store app first. If no activity handles the market URI, it
                            // falls back to the web page, and if nothing can open that either, it
                            // shows a toast.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(browserIntent);
                            } else {
                                Toast.makeText(context, "Manually update this app from Google Play Store.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    dialogBuilder.setTitle(dialogHeader);
                    dialogBuilder.setMessage(dialogMessage.replace("[app_name]", context.getString(R.string.app_name)));

                    if (!forceUpdate)
                        updateDialogShown = true;

                    dialogBuilder.show();
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    public AppUpdateNotifier with(int requiredVersion, int latestVersion) {
        this.requiredVersion = requiredVersion;
        this.latestVersion = latestVersion;
        return this;
    }
}
