/*
 * Robolectric tests for NoteEdit that launch the activity with a key extra, type into the title
 * and content fields, click save and then read the row back through DBHelper. An empty key starts
 * a new note; after the first save a.key holds the row id, and later saves must update that same
 * row. Each save idles the main looper so the toast and snackbar exist before the assertions run.
 */
package com.vallevia.com.nottut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallevia.com.nottut.dal.DBHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

    /**
     * Uses the same application context as the activity, so it opens the same database file the
     * activity writes to.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    private NoteEdit ac(String key) {
        Intent i = new Intent().putExtra(NoteEdit.EXTRA_MESSAGE, key);
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are looked up.
        return Robolectric.buildActivity(NoteEdit.class, i).setup().get();
    }

    private static String yazi(NoteEdit a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void kaydet(NoteEdit a, String baslik, String icerik) {
        ((TextView) a.findViewById(R.id.txtNoteTitle)).setText(baslik);
        ((TextView) a.findViewById(R.id.txtNoteContent)).setText(icerik);
        a.findViewById(R.id.btnSaveNot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HashMap<String, String> not(String key) {
        // The key must be numeric: an empty key makes parseInt throw, so call this only after a
        // save has set a.key.
        return db.notDetay(Integer.parseInt(key));
    }

    @Test
    public void yeniNotEklenirIkinciKayitAyniNotuDuzenler() {
        NoteEdit a = ac("");
        kaydet(a, "Alışveriş", "süt");
        String key = a.key;
        assertEquals("süt", not(key).get("icerik"));
        assertEquals("Notunuz Kaydedildi", ShadowToast.getTextOfLatestToast());
        assertEquals("Kaydedildi.", yazi(a, android.support.design.R.id.snackbar_text));
        kaydet(a, "Pazar", "ekmek");
        // An unchanged key after the second save shows that the existing row was updated, not a
        // new one inserted.
        assertEquals(key, a.key);
        assertEquals("Pazar", not(key).get("baslik"));
    }

    @Test
    public void bosBaslikIcerigin10KarakterindenDoldurulur() {
        NoteEdit a = ac("");
        // An empty title is filled from at most the first 10 characters of the content: the
        // 16-character text gives "0123456789", "kısa" is used whole, and empty content leaves the
        // title empty.
        kaydet(a, "", "0123456789abcdef");
        assertEquals("0123456789", not(a.key).get("baslik"));
        kaydet(a, "", "kısa");
        assertEquals("kısa", not(a.key).get("baslik"));
        kaydet(a, "", "");
        assertEquals("", not(a.key).get("baslik"));
    }

    @Test
    public void mevcutNotAcilirVeYerindeDuzenlenir() {
        // Inserts the row directly and passes its id as text, the same way the activity receives a
        // key.
        String key = Long.toString(db.notEkle("Başlık", "İçerik"));
        NoteEdit a = ac(key);
        assertEquals("Başlık", yazi(a, R.id.txtNoteTitle));
        assertEquals("İçerik", yazi(a, R.id.txtNoteContent));
        kaydet(a, "Yeni", "metin");
        assertEquals(key, a.key);
        assertEquals("metin", not(key).get("icerik"));
    }

    @Test
    public void fabYalnizcaAlanlariTemizler() {
        String key = Long.toString(db.notEkle("Başlık", "İçerik"));
        NoteEdit a = ac(key);
        // The fab clears both fields but keeps the key and the stored row, which the next
        // assertions check.
        a.findViewById(R.id.fab).performClick();
        assertEquals("", yazi(a, R.id.txtNoteTitle) + yazi(a, R.id.txtNoteContent));
        assertEquals(key, a.key);
        assertEquals("Başlık", not(key).get("baslik"));
    }
}
