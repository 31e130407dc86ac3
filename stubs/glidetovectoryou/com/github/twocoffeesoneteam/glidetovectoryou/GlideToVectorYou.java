// Stand-in for GlideToVectorYou (not served on Maven Central): loads SVG images through Glide, decoding them with AndroidSVG.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import java.io.IOException;
import java.io.InputStream;

/**
 * This stub offers only with, setPlaceHolder and load(Uri, ImageView); the library's class also
 * has withListener for load callbacks, which has no counterpart here.
 */
public class GlideToVectorYou {

    /** The Glide registry that has already been taught to decode SVG. */
    private static Registry svgRegistry;

    private Context context;
    private int placeHolderLoading;
    private int placeHolderOnError;

    private GlideToVectorYou() {
    }

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Context context) {
        this.context = context;
        Registry registry = Glide.get(context).getRegistry();
        synchronized (GlideToVectorYou.class) {
            if (svgRegistry != registry) {
                registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                        .append(InputStream.class, SVG.class, new SvgDecoder());
                svgRegistry = registry;
            }
        }
        return this;
    }

    /** Resource ids shown while loading and when the load fails; 0 shows none. */
    public GlideToVectorYou setPlaceHolder(int placeHolderLoading, int placeHolderOnError) {
        this.placeHolderLoading = placeHolderLoading;
        this.placeHolderOnError = placeHolderOnError;
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        // A Picture is drawn in software so that every Android version shows it.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Glide.with(context)
                .as(PictureDrawable.class)
                .placeholder(placeHolderLoading)
                .error(placeHolderOnError)
                .load(uri)
                .into(imageView);
    }

    private static class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                SVG svg = SVG.getFromInputStream(source);
                if (width != Target.SIZE_ORIGINAL) {
                    svg.setDocumentWidth(width);
                }
                if (height != Target.SIZE_ORIGINAL) {
                    svg.setDocumentHeight(height);
                }
                return new SimpleResource<>(svg);
            } catch (SVGParseException e) {
                throw new IOException("Cannot read the SVG", e);
            }
        }
    }

    private static class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
        @Override
        public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
            return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
        }
    }
}
