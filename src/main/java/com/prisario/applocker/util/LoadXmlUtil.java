/*
 * Reads disguise entries once from the bundled disguiseconfig.xml and caches them in a static list
 * for later calls. Each <entity> element opens a new DisguiseEntity. Its <path> and <describe>
 * children fill it, and its end tag adds it to the list.
 */
package com.prisario.applocker.util;

import android.content.Context;
import android.util.Xml;

import com.prisario.applocker.entity.DisguiseEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoadXmlUtil {

	private static ArrayList<DisguiseEntity> mDisList;

	public static ArrayList<DisguiseEntity> loadDisguiseAsset(Context context) {
		// The cache is set only after parsing. If the asset cannot be opened, null is returned and
		// the next call retries, but a later parse error caches the entries read so far.
		if (mDisList != null) {
			return mDisList;
		}
		String disPath = "disguiseconfig.xml";
		InputStream in = null;
		ArrayList<DisguiseEntity> mlist = null;
		DisguiseEntity disguise = null;
		try {
			in = context.getAssets().open(disPath);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8"); // 为Pull解释器设置要解析的XML数据
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The parser begins on START_DOCUMENT, so the list exists before any tag is
					// handled.
					mlist = new ArrayList<DisguiseEntity>();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("entity")) {
						disguise = new DisguiseEntity();
					} else if (parser.getName().equals("path")) {
						disguise.setPath(parser.nextText());
					} else if (parser.getName().equals("describe")) {
						disguise.setDescribe(parser.nextText());
					}
					break;
				// Entities are added only at their closing tag, so one cut off by a parse error is
				// dropped.
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("entity")) {
						mlist.add(disguise);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			colseStream(in);
		}
		mDisList = mlist;
		return mlist;
	}

	public static void colseStream(InputStream in) {
		if (in != null) {
			try {
				// Close failures are ignored, since the data has already been read.
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
