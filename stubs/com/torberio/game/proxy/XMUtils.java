// Stand-in for the login/pay SDK's utilities: both read the manifest's meta-data; the channel
// label is the meta-data CHANNEL_LABEL.
package com.torberio.game.proxy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class XMUtils {
	public static String getManifestMeta(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getChannelLabel(Context context) {
		return getManifestMeta(context, "CHANNEL_LABEL");
	}
}
