/*
 * Runs the whole app through Robolectric. Each test relaunches MainActivity with the game's static
 * fields reset, steps the paused main looper one frame at a time, and sends touches in game
 * coordinates. The helpers build on each other: Frames advances time, Touch sends one event, Hold
 * presses for a number of frames, and Tap adds the frame a button needs before it acts. The
 * assertions read the game's static fields and the activity's private preferences, so the order of
 * each step matters. Buttons are reached by fixed coordinates, and each one is pinned down by the
 * state that follows its tap.
 */
package com.AldaTec.ParkingTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.AdNetwork;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileWriter;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One test a job of the game, run as a device runs it: MainActivity launched, a frame every 33 ms
 * of the main looper, touches sent to the MainCanvas.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    ActivityController<MainActivity> controller;
    View canvas;

    @Before
    public void KnowSounds() {
        // Gives every media source a 400 ms duration and no preparation delay, so that
        // Robolectric's MediaPlayer shadow knows the game's sounds instead of failing on an
        // unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /** Starts the app with the static state that a new process has. */
    void Launch() {
        // Destroys the activity from an earlier Launch in the same test, so that only one canvas
        // keeps drawing.
        if (controller != null)
            controller.pause().stop().destroy();
        // Static fields outlive an activity, so every field the game keeps is set back to its
        // starting value before the new activity reads it.
        MainCanvas.state = 0;
        MainCanvas.time = 0;
        MainCanvas.lastTime = 0;
        Touches.touches.clear();
        LevelChoose.index = 0;
        Car.collider = new Collider(0, 0, 0);
        Game.backgroundCollider = new Collider(340, 240, 0);
        SteeringWheel.rotation = 0;
        SteeringWheel.v0 = new Vector2(0, 0);
        Game.back = false;
        Game.lastTrans = false;
        Menu.automat = false;
        Menu.sound = true;
        Menu.hiScore = 0;
        Arrays.fill(LevelChoose.records, 0);
        // setup() takes the activity through create, start and resume. The first child of the
        // content view is the MainCanvas set in onCreate.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        canvas = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        Frames(2);
    }

    void Frames(int n) {
        // Each step advances the looper clock by one MainCanvas.drawMs and runs whatever is due by
        // then, which is one frame.
        for (int i = 0; i < n; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainCanvas.drawMs));
    }

    void Touch(int action, float x, float y) {
        // Down time and event time are both 0. The game coordinates go through Screen.X and
        // Screen.Y before they reach the view.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, Screen.X(x), Screen.Y(y), 0));
    }

    void Hold(float x, float y, int frames) {
        Touch(MotionEvent.ACTION_DOWN, x, y);
        Frames(frames);
        Touch(MotionEvent.ACTION_UP, x, y);
        Frames(1);
    }

    void Tap(float x, float y) {
        // the button fires on the frame after the release; the next frame draws what it opened
        Hold(x, y, 1);
        Frames(1);
    }

    SharedPreferences Preferences() {
        return controller.get().getPreferences(Activity.MODE_PRIVATE);
    }

    static void AssertAt(Vector2 expected, Vector2 actual) {
        assertEquals(expected.x, actual.x, 0.01);
        assertEquals(expected.y, actual.y, 0.01);
    }

    /** Puts the car next to a parked car, so that their outlines cross. */
    static void OntoBarrier() {
        Barrier barrier = Game.barriers.get(0);
        // Puts the car 20 units to the right of the first barrier with the same heading, close
        // enough for the two outlines to overlap.
        Car.position = barrier.position.Add(new Vector2(20, 0));
        Car.rotation = barrier.rotation;
    }

    @Test
    public void StartShowsMenu() {
        Launch();
        assertEquals(0, MainCanvas.state);
        assertEquals(MainCanvas.drawMs, MainCanvas.time);
        assertNotNull(SteeringWheel.bitmap);
        assertNotNull(Game.crash);
        assertEquals(7, Positions.maps.size());

        // The new-game button image's pixel at (10, 10) must match the screenshot at (50, 180), so
        // the menu has really been drawn there.
        assertEquals(Menu.newGame.getPixel(10, 10), StartApp.Screenshot(controller.get()).getPixel(50, 180));

        // a recreated activity draws on its new canvas alone
        controller.recreate();
        assertFalse(MainCanvas.drawHandler.hasCallbacks(((MainCanvas) canvas).drawCode));
    }

    @Test
    public void NewGameFillsTheMap() {
        Launch();
        // The tap at (209, 230) is the new-game button: state 1 follows it.
        Tap(209, 230);
        assertEquals(1, MainCanvas.state);
        assertFalse(Game.practise);
        assertEquals(0, Game.map);
        assertEquals(5, Game.lives);
        assertEquals(0, Game.score);
        // The timer starts at 60 and has already run for the few frames of the tap, so it lies
        // just below 60.
        assertTrue(Game.time < 60 && Game.time > 59);
        AssertAt(Positions.StartPosition().Vector(), Car.position);
        AssertAt(Positions.FinishPosition().Vector(), Game.pointer);
        assertNotEquals(Positions.StartPosition(), Positions.FinishPosition());
        // Every slot except the start and the finish holds a barrier, hence two fewer barriers
        // than slots.
        assertEquals(Positions.maps.get(0).positions.size() - 2, Game.barriers.size());
    }

    @Test
    public void DrivingManual() {
        Launch();
        Tap(209, 230);
        Vector2 start = Car.position;
        // (37, 330) is held as the pedal that speeds up, and (37, 440) as the brake, which stops
        // the car at exactly 0 in manual mode.
        Hold(37, 330, 10);
        assertTrue(Car.speed > 0);
        assertTrue(Car.position.Substract(start).Distance() > 1);
        Hold(37, 440, 10);
        assertEquals(0, Car.speed, 0);

        // (700, 50) selects reverse, so the same pedal now drives backwards.
        Tap(700, 50);
        assertTrue(Game.back);
        Hold(37, 330, 5);
        assertTrue(Car.speed < 0);

        // dragged clockwise around the wheel's centre (700, 380)
        Touch(MotionEvent.ACTION_DOWN, 700, 300);
        Frames(1);
        Touch(MotionEvent.ACTION_MOVE, 760, 330);
        Frames(2);
        assertTrue(SteeringWheel.rotation > 40);
        assertEquals(SteeringWheel.rotation * 0.1f, Car.wheelRotation, 0.001);
    }

    @Test
    public void DrivingAutomaticBrakesThenReverses() {
        Launch();
        // (680, 340) switches on the automatic gearbox before the game starts.
        Tap(680, 340);
        assertTrue(Menu.automat);
        Tap(209, 230);
        Hold(37, 330, 10);
        assertTrue(Car.speed > 0);
        Hold(37, 440, 10);
        assertEquals(0, Car.speed, 0);
        // In automatic mode, holding the brake after a stop reverses the car, and the reverse
        // button has no effect.
        Hold(37, 440, 5);
        assertTrue(Car.speed < 0);
        Tap(700, 50);
        assertFalse(Game.back);
    }

    @Test
    public void ParkingScoresAndAdvancesTheMap() {
        Launch();
        Tap(209, 230);
        // Each loop puts the car exactly on the finish with its heading; one frame then scores it.
        // After the third park the game moves on to map 1.
        for (int park = 1; park <= 3; park++) {
            Car.position = Game.pointer.Copy();
            Car.rotation = Positions.FinishPosition().rotation;
            Frames(1);
            assertEquals(park, Game.score);
        }
        assertTrue(Game.success.isPlaying());
        assertEquals(1, Game.map);
        AssertAt(Positions.StartPosition().Vector(), Car.position);
        AssertAt(Positions.FinishPosition().Vector(), Game.pointer);
        assertEquals(Positions.maps.get(1).positions.size() - 2, Game.barriers.size());
    }

    @Test
    public void CrashCostsALife() {
        Launch();
        Tap(209, 230);
        OntoBarrier();
        Frames(1);
        assertEquals(4, Game.lives);
        assertTrue(Game.crash.isPlaying());
        AssertAt(Positions.StartPosition().Vector(), Car.position);

        // A second crash at a fixed point rather than at a barrier still costs a life, and the car
        // is moved back to the start again.
        Car.position = new Vector2(70, 240);
        Frames(1);
        assertEquals(3, Game.lives);

        // 0.01 s is less than one 33 ms frame, so the timer runs out on the next frame. That costs
        // a life and refills the timer to 60.
        Game.time = 0.01f;
        Frames(1);
        assertEquals(2, Game.lives);
        assertEquals(60, Game.time, 0.1);

        Game.lives = 1;
        OntoBarrier();
        Frames(1);
        // Losing the last life switches to state 4.
        assertEquals(4, MainCanvas.state);
    }

    @Test
    public void GameOverKeepsHighScoreAndNeedsTwoTouches() {
        Launch();
        Tap(209, 230);
        Game.score = 5;
        Game.lives = 1;
        // The finger is already down when the game ends. Releasing it must not close the game-over
        // screen; only a fresh tap does.
        Touch(MotionEvent.ACTION_DOWN, 37, 330);
        OntoBarrier();
        Frames(1);
        assertEquals(4, MainCanvas.state);
        assertEquals(5, Menu.hiScore);
        assertEquals(5, Preferences().getInt("score", 0));
        Frames(10);
        // After ten frames the game-over screen shows 5 both as the score and as the high score.
        assertEquals(5, GameOver.score, 0);
        assertEquals(5, GameOver.hiScore, 0);

        Touch(MotionEvent.ACTION_UP, 37, 330);
        Frames(1);
        assertEquals(4, MainCanvas.state);
        Tap(400, 300);
        assertEquals(0, MainCanvas.state);
    }

    @Test
    public void PauseContinuesSavesAndToggles() {
        Launch();
        Tap(209, 230);
        // (37, 37) opens the pause screen (state 2), and (400, 210) continues the game.
        Tap(37, 37);
        assertEquals(2, MainCanvas.state);
        Tap(400, 210);
        assertEquals(1, MainCanvas.state);

        Game.score = 3;
        Tap(37, 37);
        // (680, 260) toggles automatic mode from the pause screen and saves it under "auto". Then
        // (400, 310) restarts, saving the old score 3 and setting the current one to 0.
        Tap(680, 260);
        assertTrue(Preferences().getBoolean("auto", false));
        Tap(400, 310);
        assertEquals(1, MainCanvas.state);
        assertEquals(0, Game.score);
        assertEquals(3, Preferences().getInt("score", 0));

        Game.score = 4;
        Tap(37, 37);
        // (400, 410) leaves for the menu and saves the running score 4.
        Tap(400, 410);
        assertEquals(0, MainCanvas.state);
        assertEquals(4, Preferences().getInt("score", 0));
    }

    @Test
    public void PractiseChoosesLevelAndKeepsRecords() {
        Launch();
        // (591, 230) opens level choice (state 3). The left arrow at (140, 260) wraps from 0 to 6,
        // and two right-arrow taps at (660, 260) go 6, 0, 1.
        Tap(591, 230);
        assertEquals(3, MainCanvas.state);
        Tap(140, 260);
        assertEquals(6, LevelChoose.index);
        Tap(660, 260);
        Tap(660, 260);
        assertEquals(1, LevelChoose.index);
        Tap(400, 290);
        assertEquals(1, MainCanvas.state);
        assertTrue(Game.practise);

        Frames(5);
        // In practise mode the timer stays at 60.
        assertEquals(60, Game.time, 0);
        Game.score = 2;
        OntoBarrier();
        Frames(1);
        // A practise crash records the score for the level under "score1", resets the score, and
        // leaves the lives at 5.
        assertEquals(2, LevelChoose.records[1]);
        assertEquals(2, Preferences().getInt("score1", 0));
        assertEquals(0, Game.score);
        assertEquals(5, Game.lives);

        Game.score = 3;
        Tap(37, 37);
        Tap(400, 310);
        // Restarting practise from the pause screen returns to level choice and saves the score.
        // (700, 420) goes back to the menu.
        assertEquals(3, MainCanvas.state);
        assertEquals(3, Preferences().getInt("score1", 0));
        Tap(700, 420);
        assertEquals(0, MainCanvas.state);
    }

    @Test
    public void SettingsAreSavedAndSoundOffIsSilent() {
        Launch();
        // (680, 340) and (680, 430) toggle automatic mode and sound. The second Launch shows that
        // both were saved.
        Tap(680, 340);
        Tap(680, 430);
        Launch();
        assertTrue(Menu.automat);
        assertFalse(Menu.sound);
        Tap(209, 230);
        OntoBarrier();
        Frames(1);
        assertEquals(4, Game.lives);
        // With sound off, a crash still costs a life but no crash sound plays.
        assertFalse(Game.crash.isPlaying());
    }

    @Test
    public void ScoresPersistAcrossStarts() {
        Launch();
        Tap(591, 230);
        Tap(660, 260);
        Tap(400, 290);
        Game.score = 6;
        Tap(37, 37);
        Tap(400, 410);
        // After leaving practise level 1 with 6, a new game ends with 8. Both results must be read
        // back after the relaunch.
        Tap(209, 230);
        Game.score = 8;
        Tap(37, 37);
        Tap(400, 410);
        Launch();
        assertEquals(8, Menu.hiScore);
        assertEquals(6, LevelChoose.records[1]);
    }

    static File OldFile(String name, String text) throws Exception {
        // Writes the text plus a newline to the named file in this fixed folder, creating the
        // folder if it is missing.
        File file = new File("/data/data/com.example.ParkingTraining/" + name);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text + "\n");
        }
        return file;
    }

    @Test
    public void OldFilesAreImportedAndDeleted() throws Exception {
        File settings = OldFile("filesnastaveni.txt", "true false");
        // The first number becomes the high score "score", and the next seven become "score0" to
        // "score6". So 7, the last one, lands in records[6].
        File scores = OldFile("filesskore.txt", "12 1 2 3 4 5 6 7");
        Launch();
        assertFalse(settings.exists() || scores.exists());
        assertTrue(Preferences().getBoolean("auto", false));
        assertFalse(Preferences().getBoolean("sound", true));
        assertEquals(12, Preferences().getInt("score", 0));
        assertEquals(7, Preferences().getInt("score6", 0));
        assertEquals(7, LevelChoose.records[6]);
    }

    @Test
    public void MalformedOldFileIsIgnoredAndDeleted() throws Exception {
        // The unreadable second value makes the whole file count for nothing, so even the leading
        // 12 is not stored, yet the file is still deleted.
        File scores = OldFile("filesskore.txt", "12 x");
        Launch();
        assertFalse(scores.exists());
        assertFalse(Preferences().contains("score"));
    }

    @Test
    public void ExitEndsTheProcess() {
        Launch();
        int[] status = {-1};
        // This manager allows every permission but stops System.exit: it records the status and
        // throws, so the test JVM keeps running. The finally block removes it again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // (400, 380) is the menu's exit button. The SecurityException from checkExit comes out
            // of the tap and is swallowed here.
            Tap(400, 380);
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void EnteringTheMenuAsksForAnAdvert() {
        Launch();
        int requests = AdNetwork.requests;
        // Going from level choice back to the menu must ask for exactly one advert.
        Tap(591, 230);
        Tap(700, 420);
        assertEquals(requests + 1, AdNetwork.requests);
    }
}
