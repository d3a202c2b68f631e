package com.prisario.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lb.library.image.FileImageBitmapDisplayer;
import com.lb.library.image.ImageCache;
import com.lb.library.image.ImageConfigure;
import com.lb.library.image.ImageInfo;
import com.lb.library.image.ImageLoader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;


import protect.privacy.security.applocker.R;

public class ImageLoaderTest extends AppTestCase {

	private Bitmap load(ImageInfo info) throws Exception {
		ImageView view = new ImageView(app);
		ImageLoader.getInstance().loadImage(view, info);
		// The default image must show at once, before the real one arrives.
		assertEquals(R.drawable.default_pic_v, shadowOf(view.getDrawable()).getCreatedFromResId());
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s, running the main looper so the loaded bitmap can be set.
		while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private ImageInfo info(String scheme, String path, int width, int height) {
		ImageInfo info = new ImageInfo(path, width, height);
		info.scheme = scheme;
		info.defaultImageId = R.drawable.default_pic_v;
		return info;
	}

	/** A file image shows at the size asked after the default image, then comes from memory, and loadImageSync gives the same bitmap. */
	@Test
	public void fileImageLoadsThenComesFromMemory() throws Exception {
		String path = writeImage("photo.png", 200, 100);
		Bitmap bitmap = load(info("file", path, 50, 50));
		// 200 by 100 fitted into 50 by 50 keeps the 2:1 ratio, giving 50 by 25.
		assertEquals(50, bitmap.getWidth());
		assertEquals(25, bitmap.getHeight());
		ImageView second = new ImageView(app);
		ImageLoader.getInstance().loadImage(second, info("file", path, 50, 50));
		// The second view gets the same bitmap object at once, so it came from memory.
		assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
		assertSame(bitmap, ImageLoader.getInstance().loadImageSync(info("file", path, 50, 50)));
	}

	/** An asset image shows at the size asked. */
	@Test
	public void assetImageLoads() throws Exception {
		Bitmap bitmap = load(info("assets", "skin/gorgeous.png", 30, 40));
		assertEquals(30, bitmap.getWidth());
		assertEquals(40, bitmap.getHeight());
		assertSame(bitmap, ImageLoader.getInstance().loadImageSync(info("assets", "skin/gorgeous.png", 30, 40)));
	}

	/** With the disk cache configured a loaded image is read back from disk once out of memory; without it, from its source. */
	@Test
	public void diskCacheOnlyWhenConfigured() throws Exception {
		for (boolean disk : new boolean[] { true, false }) {
			// Re-init clears the memory cache and sets disk caching on or off for this pass.
			ImageLoader.getInstance().init(app, new ImageConfigure().setUseDiskCache(disk));
			String path = writeImage("photo.png", 200, 100);
			load(info("file", path, 50, 50));
			ImageCache.getInstance().clearMemoryCache();
			// The source changes to 100 by 200. From disk the old image is 50 by 25. From the new
			// source it is 25 by 50, so the height tells which one was used.
			writeImage("photo.png", 100, 200);
			assertEquals(disk ? 25 : 50, ImageLoader.getInstance().loadImageSync(info("file", path, 50, 50)).getHeight());
		}
	}

	/** A source larger than the target and turned a quarter is scaled and turned about its own centre, so it shows in the middle of the target. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void largerTurnedImageShowsInTheMiddle() {
		Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		// The 200 by 100 source turns into 100 by 200 and is scaled to fit 50 by 50. The centre
		// pixel must be red, so the image was not pushed off-centre.
		Bitmap bitmap = new FileImageBitmapDisplayer().scaleAndRotateBitmap(source, 50, 50, 90);
		assertEquals(50, bitmap.getWidth());
		assertEquals(Color.RED, bitmap.getPixel(25, 25));
	}
}
