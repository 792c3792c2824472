/*
 * Stores the two menu settings and the scores in the activity's private SharedPreferences. Start
 * must run first, because every other method uses the preferences or editor it sets. Each load
 * method reads stored values with defaults. It then imports an older space-separated text file if
 * one exists, saves the imported values and deletes the file.
 */
package com.AldaTec.ParkingTraining;

import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Data {
  static SharedPreferences preferences;
  static SharedPreferences.Editor editor;

  public static void Start(){
    preferences = MainCanvas.activity.getPreferences(MainCanvas.activity.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public static void SaveStettings(){
    editor.putBoolean("auto", Menu.automat);
    editor.putBoolean("sound", Menu.sound);

    editor.commit();
  }

  public static void LoadSettings(){
    Menu.automat = preferences.getBoolean("auto", false);
    Menu.sound = preferences.getBoolean("sound", true);

    // imports settings from an older text file, then removes it
    File file = new File("/data/data/com.example.ParkingTraining/filesnastaveni.txt");
    if(file.exists()){
      try(FileReader filereader = new FileReader(file)){
        BufferedReader bufferedreader = new BufferedReader(filereader);

        // Expects one line such as "true false". A missing line or field throws into the empty
        // catch, so saving is skipped, though values parsed before the throw stay set; the file is
        // deleted either way.
        String[] values = bufferedreader.readLine().toLowerCase().split(" ");
        Menu.automat = Boolean.parseBoolean(values[0]);
        Menu.sound = Boolean.parseBoolean(values[1]);

        SaveStettings();
      }catch(Exception e){}

      file.delete();
    }
  }

  public static void SaveScore(){
    editor.putInt("score", Menu.hiScore);

    for(int i=0; i<LevelChoose.records.length; i++){
      // The record for level i is stored under "score" plus i, e.g. "score0", next to the overall
      // "score" key.
      editor.putInt("score"+Integer.toString(i), LevelChoose.records[i]);
    }

    editor.commit();
  }

  public static void LoadScore(){
    Menu.hiScore = preferences.getInt("score", 0);

    for(int i=0; i<LevelChoose.records.length; i++){
      LevelChoose.records[i] = preferences.getInt("score"+Integer.toString(i), 0);
    }

    // imports scores from an older text file, then removes it
    File file = new File("/data/data/com.example.ParkingTraining/filesskore.txt");
    if(file.exists()){
      try(FileReader filereader = new FileReader(file)){
        BufferedReader bufferedreader = new BufferedReader(filereader);

        // Line format: the overall high score, then one record per level. A short line throws
        // before SaveScore runs.
        String[] values = bufferedreader.readLine().split(" ");

        Menu.hiScore = Integer.parseInt(values[0]);

        for(int i=0; i<LevelChoose.records.length; i++){
          LevelChoose.records[i] = Integer.parseInt(values[i+1]);
        }

        SaveScore();
      }catch(Exception e){}

      file.delete();
    }
  }
}
