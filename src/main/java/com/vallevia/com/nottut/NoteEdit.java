/*
 * An activity for creating or editing one note stored through DBHelper. onCreate reads a note id
 * from the launching intent and, when it is not empty, loads that note's title and content into
 * the two text fields. The save button writes the fields back, updating the existing row or
 * inserting a new one, and the floating button only clears the fields. The string field key is
 * shared by both paths and decides whether a save updates or inserts.
 */
package com.vallevia.com.nottut;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vallevia.com.nottut.dal.DBHelper;

import java.util.HashMap;

public class NoteEdit extends AppCompatActivity {

    public static final String EXTRA_MESSAGE = "com.vallevia.com.nottut";
    /**
     * Note id as text; empty means the note has not been saved yet, otherwise it is the row id
     * used for updates.
     */
    String key="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Listeners are attached before the note is loaded, but they only read the fields when
        // clicked.
        butonlariEkle();
        // The extra name here has the same value as EXTRA_MESSAGE; the caller sends either an
        // empty string or a numeric id.
        key = getIntent().getStringExtra("com.vallevia.com.nottut");
        if (! key.equals("")){

            DBHelper db = new DBHelper(getApplicationContext());
            // The id must parse as an int; the returned map is read by its "baslik" and "icerik"
            // keys to fill the fields.
            HashMap<String, String> notDetay = db.notDetay(Integer.parseInt( key));

            EditText txtNoteTitle = findViewById(R.id.txtNoteTitle);
            txtNoteTitle.setText(notDetay.get("baslik"));
            EditText txtNoteContent = findViewById(R.id.txtNoteContent);
            txtNoteContent.setText(notDetay.get("icerik"));



        }

    }

    private void butonlariEkle() {
        //region Buton Ekleme İşlemi
        Button btnSaveNot = findViewById(R.id.btnSaveNot);
        btnSaveNot.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {

                                              EditText txtNoteTitle = findViewById(R.id.txtNoteTitle);
                                              EditText txtNoteContent = findViewById(R.id.txtNoteContent);

                                              // An empty title is filled from the content: for
                                              // content "Hello world!" (12 chars) the length is
                                              // capped at 10, giving the title "Hello worl".
                                              if (txtNoteTitle.getText().length()==0){
                                                  int baslikUzunlugu = txtNoteContent.getText().length();
                                                  if (baslikUzunlugu>10){baslikUzunlugu=10;}
                                                  txtNoteTitle.setText(txtNoteContent.getText().subSequence(0,baslikUzunlugu));
                                              }


                                              Snackbar.make(view, "Kaydedildi.", Snackbar.LENGTH_LONG)
                                                      .setAction("Action", null).show();

                                              DBHelper db = new DBHelper(getApplicationContext());

                                              // A non-empty key means the note already exists, so
                                              // its row is updated instead of inserting a copy.
                                              if (! key.equals("")){
                                               db.notDuzenle(txtNoteTitle.getText().toString(),
                                                       txtNoteContent.getText().toString(),
                                                       Integer.parseInt( key));
                                              }
                                              else {
                                                  long insertIDleyici = db.notEkle(txtNoteTitle.getText().toString(),
                                                          txtNoteContent.getText().toString());
                                                  // Storing the new row id makes later clicks on the
                                                  // same screen update this note rather than insert
                                                  // again.
                                                  key = Long.toString(insertIDleyici);
                                              }


                                              Toast t = Toast.makeText(getApplicationContext(),"Notunuz Kaydedildi", Toast.LENGTH_LONG);
                                              // The toast is placed at the top center, with zero
                                              // offsets.
                                              t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,0);
                                              t.show();
                                          }
                                      }
        );


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {

                                   @Override
                                   public void onClick(View view) {

                                       // Clearing the fields leaves key unchanged, so a later save
                                       // still targets the same note id.
                                       EditText txtNoteTitle = findViewById(R.id.txtNoteTitle);
                                       EditText txtNoteContent = findViewById(R.id.txtNoteContent);
                                       txtNoteTitle.setText("");
                                       txtNoteContent.setText("");
                                   }
                               }
        );
        //endregion
    }
}
