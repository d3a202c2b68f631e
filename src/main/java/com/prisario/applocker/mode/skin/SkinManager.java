/*
 * Builds the list of available lock-screen skins and remembers which one is selected. The list
 * starts with a ColorSkin of the current theme color, followed by one AssetsSkin per path in the
 * bundled skin config and one FileSkin per stored file path. The selection is kept in the
 * preferences as a skin's getData string. getSavedSkin parses that string back, and nextSkin
 * advances through the list, wrapping to the start.
 */
package com.prisario.applocker.mode.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.mode.ColorManager;
import com.lb.library.IOUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SkinManager {

	private static final String ASSETS_SKIN_CONFIG_PATH = "lockskinconfig.xml";

	public List<SkinInterface> loadSkin(Context context) {
		List<SkinInterface> skins = new ArrayList<SkinInterface>();
		skins.add(loadSkinFromColor());
		// Failures are caught inside loadSkinFromAssets, so a bad or missing config only shortens
		// the list.
		skins.addAll(loadSkinFromAssets(context));
		skins.addAll(loadSkinFromFile());
		return skins;
	}

	private SkinInterface loadSkinFromColor() {
		return new ColorSkin(ColorManager.getInstance().getCurrentColor());
	}

	private List<SkinInterface> loadSkinFromAssets(Context context) {
		List<SkinInterface> skins = new ArrayList<SkinInterface>();
		InputStream inStream = null;
		try {
			inStream = context.getAssets().open(ASSETS_SKIN_CONFIG_PATH);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inStream, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					// Each <path> element's text becomes one AssetsSkin; other tags are ignored.
					if (parser.getName().equals("path")) {
						skins.add(new AssetsSkin(parser.nextText()));
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtil.close(inStream);
		}
		return skins;
	}

	private List<SkinInterface> loadSkinFromFile() {
		List<SkinInterface> skins = new ArrayList<SkinInterface>();
		String path = MyApplication.mPreference.getFileSkinValue();
		if (!TextUtils.isEmpty(path)) {
			// Empty pieces are skipped; for example, "a.png&&&&b.png" splits into "a.png", "" and
			// "b.png" and gives two skins.
			String[] paths = path.split("&&");
			for (String p : paths) {
				if (!TextUtils.isEmpty(p)) {
					skins.add(new FileSkin(p));
				}
			}
		}
		return skins;
	}

	/**
	 * 得到保存的皮肤
	 */
	public SkinInterface getSavedSkin() {
		String data = MyApplication.mPreference.getLockSkinValue();
		if (!TextUtils.isEmpty(data)) {
			String[] datas = data.split(":");
			// For example, "AssetsSkin:skins/1.jpg" rebuilds an AssetsSkin for "skins/1.jpg";
			// ColorSkin data, or any unknown prefix, falls through to a ColorSkin of the current
			// color.
			if (AssetsSkin.class.getSimpleName().equals(datas[0])) {
				return new AssetsSkin(datas[1]);
			} else if (FileSkin.class.getSimpleName().equals(datas[0])) {
				return new FileSkin(datas[1]);
			}
		}
		return loadSkinFromColor();
	}

	/**
	 * 保存皮肤
	 */
	public void setSavedSkin(SkinInterface skin) {
		MyApplication.mPreference.setLockSkinValue(skin.getData());
	}

	// 下个皮肤
	public SkinInterface nextSkin(Context context) {
		List<SkinInterface> skins = loadSkin(context);
		// A saved skin not in the list gives -1 from indexOf, clamped to 0, so the next pick is
		// index 1, or 0 when the list holds only the color skin.
		int index = Math.max(0, skins.indexOf(getSavedSkin()));
		index++;
		// With 3 skins and the saved one at index 2, the index becomes 3, which is past the end,
		// so it wraps to 0.
		if (index > skins.size() - 1) {
			index = 0;
		}
		SkinInterface skin = skins.get(index);
		MyApplication.mPreference.setLockSkinValue(skin.getData());
		return skin;
	}
}
