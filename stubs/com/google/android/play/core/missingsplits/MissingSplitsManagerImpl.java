// Stand-in for Play Core's missing-splits check (com.google.android.play.core.missingsplits), which
// no registry here serves. It reads what the installed package declares and holds:
//  - meta-data com.android.vending.splits.required (Boolean): whether the app needs split APKs;
//  - meta-data com.android.vending.splits (an XML resource, as bundletool writes it): the splits of
//    each module, per language (<splits><module name=".."><language><entry key="de" split=".."/>);
//  - PackageInfo.splitNames: the splits installed.
// Required splits are missing when the app needs splits and none is installed (Play Core's own
// rule), or when, for a module that is present, the split for the device's language is listed and
// not installed. Then every component of the app is disabled; when the splits are back, the
// components this check disabled are enabled again.
package com.google.android.play.core.missingsplits;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class MissingSplitsManagerImpl implements MissingSplitsManager {
    static final String SPLITS_REQUIRED = "com.android.vending.splits.required";
    static final String SPLITS = "com.android.vending.splits";

    private static final String TAG = "MissingSplitsManager";
    private static final String PREFS = "playcore_missing_splits";
    private static final String DISABLED = "disabled_components";

    private final Context context;

    MissingSplitsManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean disableAppIfMissingRequiredSplits() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo appInfo;
        PackageInfo packageInfo;
        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "App '" + packageName + "' is not found in the PackageManager");
            return false;
        }
        Set<String> installed = new HashSet<>();
        if (packageInfo.splitNames != null) {
            installed.addAll(Arrays.asList(packageInfo.splitNames));
        }
        installed.remove("");
        List<String> missing = missingSplits(appInfo.metaData, installed);
        if (missing.isEmpty()) {
            enableComponentsDisabledEarlier(pm);
            return false;
        }
        Log.w(TAG, "required splits are not installed: " + missing + "; the app is disabled");
        // This stub only disables the components; the library also turns on an activity of its own
        // that tells the user to reinstall the app.
        disableComponents(pm, packageName);
        return true;
    }

    private List<String> missingSplits(Bundle metaData, Set<String> installed) {
        List<String> missing = new ArrayList<>();
        if (metaData == null || !metaData.getBoolean(SPLITS_REQUIRED, false)) {
            return missing;
        }
        if (installed.isEmpty()) {
            missing.add("(all splits)");
        }
        int splitsXml = metaData.getInt(SPLITS, 0);
        if (splitsXml != 0) {
            for (String split : languageSplitsForDevice(splitsXml, installed)) {
                if (!installed.contains(split)) {
                    missing.add(split);
                }
            }
        }
        return missing;
    }

    /**
     * The split that each present module lists for the device's language. The base module is
     * always present; a feature module is present when one of its splits is installed under its name.
     */
    private List<String> languageSplitsForDevice(int xmlRes, Set<String> installed) {
        String language = Locale.getDefault().getLanguage();
        List<String> splits = new ArrayList<>();
        String module = null;
        boolean inLanguage = false;
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("module".equals(tag)) {
                        module = parser.getAttributeValue(null, "name");
                    } else if ("language".equals(tag)) {
                        inLanguage = true;
                    } else if ("entry".equals(tag) && inLanguage && modulePresent(module, installed)
                            && language.equals(parser.getAttributeValue(null, "key"))) {
                        String split = parser.getAttributeValue(null, "split");
                        if (split != null && !split.isEmpty()) {
                            splits.add(split);
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("language".equals(parser.getName())) {
                        inLanguage = false;
                    } else if ("module".equals(parser.getName())) {
                        module = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read the " + SPLITS + " resource", e);
        }
        return splits;
    }

    private static boolean modulePresent(String module, Set<String> installed) {
        if (module == null || module.isEmpty() || "base".equals(module)) {
            return true;
        }
        for (String split : installed) {
            if (split.equals(module) || split.startsWith(module + ".")) {
                return true;
            }
        }
        return false;
    }

    private void disableComponents(PackageManager pm, String packageName) {
        int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS;
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        List<ComponentInfo> components = new ArrayList<>();
        if (info.activities != null) components.addAll(Arrays.asList(info.activities));
        if (info.services != null) components.addAll(Arrays.asList(info.services));
        if (info.receivers != null) components.addAll(Arrays.asList(info.receivers));
        if (info.providers != null) components.addAll(Arrays.asList(info.providers));
        Set<String> disabled = new HashSet<>(prefs().getStringSet(DISABLED, new HashSet<>()));
        for (ComponentInfo component : components) {
            ComponentName name = new ComponentName(packageName, component.name);
            if (pm.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                disabled.add(component.name);
            }
        }
        prefs().edit().putStringSet(DISABLED, disabled).commit();
    }

    private void enableComponentsDisabledEarlier(PackageManager pm) {
        Set<String> disabled = prefs().getStringSet(DISABLED, null);
        if (disabled == null || disabled.isEmpty()) {
            return;
        }
        for (String name : disabled) {
            pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), name),
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
        prefs().edit().remove(DISABLED).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
