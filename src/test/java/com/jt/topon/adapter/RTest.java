/*
 * Checks, under Robolectric with the application context, that each kind of resource in R resolves
 * to the value its entry should hold: colours, strings, dimensions, styles, drawables, layouts,
 * ids and XML. Each test instance gets its own context and Resources fields. The last test walks
 * every nested R class by reflection, checking each field's resource type and entry name. It also
 * pins the total count, so added or removed resources fail the test.
 */
package com.jt.topon.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void colourIsTheHexOfItsName() {
        // getColor returns a packed ARGB int, so 0x40000000 is alpha 0x40 over black with no
        // colour channels.
        assertEquals(0x40000000, context.getColor(R.color.anythink_color_40000000));
        assertEquals(0xff0244e5, context.getColor(R.color.sdm_confirm_dialog_0244e5));
    }

    @Test
    public void stringIsItsText() {
        assertEquals("Install", context.getString(R.string.sdm_btn_install));
    }

    @Test
    public void dimenHasItsSizeAndTextSizesAreSp() {
        float density = resources.getDisplayMetrics().density;
        // A dp dimension is scaled by screen density, so a density of 1.0 gives exactly 40f; the
        // zero delta requires an exact match.
        assertEquals(40 * density, resources.getDimension(R.dimen.sdm_confirm_dialog_btn_height), 0f);
        TypedValue value = new TypedValue();
        // Passing true follows references, so the unit checked belongs to the final value and not
        // to an alias.
        resources.getValue(R.dimen.sdm_myoffer_splash_cta_text_size, value, true);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, value.getComplexUnit());
    }

    @Test
    public void styleAppliesAsATheme() {
        // Wrapping applies the style as a theme on a new context and leaves the shared context's
        // theme untouched.
        Context line = new ContextThemeWrapper(context, R.style.sdm_myoffer_single_line_nofontpadding);
        TypedArray items = line.obtainStyledAttributes(
                new int[] {android.R.attr.singleLine, android.R.attr.includeFontPadding});
        assertTrue(items.getBoolean(0, false));
        assertFalse(items.getBoolean(1, true));
        // Each TypedArray is recycled once its values are read, before the next one is obtained.
        items.recycle();

        // Unlike the wrapper above, setTheme changes the theme of the application context itself.
        context.setTheme(R.style.sdm_system_dialog);
        TypedArray dialog = context.obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
        assertTrue(dialog.getBoolean(0, false));
        dialog.recycle();
    }

    @Test
    public void drawableIsABlankPlaceholder() {
        ColorDrawable drawable = (ColorDrawable) context.getDrawable(R.drawable.sdm_myoffer_loading);
        assertEquals(Color.TRANSPARENT, drawable.getColor());
    }

    @Test
    public void layoutInflatesToAFullFrame() {
        FrameLayout parent = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(R.layout.anythink_interstitial_loading_layout, parent, false);
        assertTrue(view instanceof FrameLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
    }

    @Test
    public void idNamesItsEntryAndFindsItsView() {
        assertEquals("anythink_gdpr_btn_area", resources.getResourceEntryName(R.id.anythink_gdpr_btn_area));
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        view.setId(R.id.anythink_gdpr_btn_area);
        parent.addView(view);
        assertSame(view, parent.findViewById(R.id.anythink_gdpr_btn_area));
    }

    @Test
    public void xmlParsesAsFileProviderPaths() throws Exception {
        XmlResourceParser parser = resources.getXml(R.xml.sdm_file_paths);
        // Skips the start-of-document event and anything else before the root element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("paths", parser.getName());
        // nextTag skips whitespace text and throws if the next event is neither a start tag nor an
        // end tag, so this asserts the first child element directly.
        assertEquals(XmlPullParser.START_TAG, parser.nextTag());
        assertEquals("external-path", parser.getName());
        parser.close();
    }

    @Test
    public void everyFieldResolvesToItsOwnTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Resource ids are public static ints, so the field is read with a null instance.
                int id = field.getInt(null);
                // The field name is the failure message, so a mismatch names the resource. The
                // nested class's simple name, such as color, must equal the resource type name.
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                count++;
            }
        }
        // Counts the fields across all nested classes; adding or removing any resource changes
        // this total.
        assertEquals(1002, count);
    }
}
