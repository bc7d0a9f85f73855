// Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served library decodes through its
// own native code, built for Android devices only, which does not load on the JVM under
// Robolectric; this stand-in shows the first frame, decoded by Android's own BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {
	public GifDrawable(AssetManager assets, String assetName) throws IOException {
		super(Resources.getSystem(), decode(assets.open(assetName), assetName));
	}

	public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
		super(res, decode(res.openRawResource(id), String.valueOf(id)));
	}

	public GifDrawable(String filePath) throws IOException {
		super(Resources.getSystem(), decode(new FileInputStream(filePath), filePath));
	}

	private static Bitmap decode(InputStream in, String name) throws IOException {
		try {
			Bitmap frame = BitmapFactory.decodeStream(in);
			if (frame == null) {
				throw new IOException("not a decodable image: " + name);
			}
			return frame;
		} finally {
			in.close();
		}
	}
}
