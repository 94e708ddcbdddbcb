/*
 * Checks that LorreRelLocale persists a chosen locale, country included, and maps the JVM default
 * locale to the language tag sent to the server.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorreRelLocaleTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void chosenLocaleIsPersistedWithItsCountry() {
        Context context = RuntimeEnvironment.getApplication();
        LorreRelLocale.setLocale(context, Locale.TAIWAN);
        // KOREA is the fallback; getting TAIWAN back shows the stored locale wins.
        assertEquals(Locale.TAIWAN, LorreRelLocale.getPersistedData(context, Locale.KOREA));
    }

    @Test
    public void serverLanguageMapsChineseAndIndonesian() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.TAIWAN);
        assertEquals("zh-Hant", LorreRelLocale.getServerLanguage(context));
        // "zh" with no country gives the simplified tag, while zh_TW gave the traditional one.
        Locale.setDefault(new Locale("zh"));
        assertEquals("zh-Hans", LorreRelLocale.getServerLanguage(context));
        // Java's legacy "in" code for Indonesian is sent as "id".
        Locale.setDefault(new Locale("in", "ID"));
        assertEquals("id", LorreRelLocale.getServerLanguage(context));
    }
}
