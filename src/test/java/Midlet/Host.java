package Midlet;

import GameManager.GameCanvas;

import Menu.MenuCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet as MicroEmulator's host does, headless in this JVM, with the project's
 * descriptor, and reaches into its screens the way the phone's events would.
 */
public final class Host {

    /** Every URL that the MIDlet asked the device to open. */
    public static final List<String> urls = Collections.synchronizedList(new ArrayList<String>());

    static {
        Message.addListener((level, title, text, e) -> {
            String marker = "following URL:";
            if (text != null && text.contains(marker)) {
                urls.add(text.substring(text.indexOf(marker) + marker.length()).trim());
            }
        });
    }

    private Host() {
    }

    /**
     * Starts a new MIDlet with the descriptor's properties, each pair given here replacing one.
     * The record store is kept in files under user.home, so a later start reads it back.
     */
    public static ApplicationMidlet start(String... overrides) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("src/main/jad/country-flags.jad"));
        StringBuilder jad = new StringBuilder();
        for (String line : lines) {
            String key = line.substring(0, line.indexOf(':'));
            for (int i = 0; i < overrides.length; i += 2) {
                if (overrides[i].equals(key)) {
                    line = key + ": " + overrides[i + 1];
                }
            }
            jad.append(line).append('\n');
        }
        File file = File.createTempFile("game", ".jad");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jad.toString().getBytes("UTF-8"));
        }
        ApplicationMidlet before = ApplicationMidlet.Midlet;
        MenuCanvas.Add = null;
        Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--propertiesjad", file.getPath(), "Midlet.ApplicationMidlet"});
        waitFor("the MIDlet to start", () -> ApplicationMidlet.Midlet != before && ApplicationMidlet.Midlet.GC != null);
        if (ApplicationMidlet.isAdOn.equals("true")) {
            // The banner that the menu asks for as it is built comes before any test step.
            waitFor("the menu's first banner", () -> MenuCanvas.Add != null);
        }
        return ApplicationMidlet.Midlet;
    }

    /** Ends a MIDlet's timers, so that nothing of it runs on into the next start. */
    public static void stop(ApplicationMidlet midlet) {
        cancel(midlet.LC, "Loadingtimer");
        cancel(midlet.MC, "AnimationTimer");
        cancel(midlet.wrapper, "Wrappertimer");
        cancel(midlet.GC.coins, "CoinTimer");
        stopGameClocks(midlet.GC);
    }

    /** Stops the game's own timer and its enemies' timers. */
    public static void stopGameClocks(GameCanvas game) {
        cancel(game, "timer");
        for (int i = 0; i < 5; i++) {
            cancel(game.enemy1[i], "Enemy1Timer");
            cancel(game.enemy2[i], "Enemy2Timer");
        }
    }

    /** Puts a stopped timer in place of the one the object keeps, so that none is started. */
    public static void cancel(Object owner, String timerField) {
        Timer timer = (Timer) get(owner, timerField);
        if (timer != null) {
            timer.cancel();
        }
        Timer stopped = new Timer();
        stopped.cancel();
        set(owner, timerField, stopped);
    }

    public static Displayable current(ApplicationMidlet midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the MIDlet has asked the device to open this URL, and forgets the request. */
    public static void waitForUrl(String url) {
        waitFor("a request for " + url, () -> urls.remove(url));
    }

    public static void shown(ApplicationMidlet midlet, Displayable screen) {
        waitFor(screen + " to be shown", () -> current(midlet) == screen && screen.isShown());
    }

    /** The events that the phone's keys, screen and soft keys send, through the host's display. */
    public static DisplayAccess display(ApplicationMidlet midlet) {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static void key(ApplicationMidlet midlet, int code) {
        DisplayAccess display = display(midlet);
        display.keyPressed(code);
        display.keyReleased(code);
        settle(midlet);
    }

    public static void tap(ApplicationMidlet midlet, int x, int y) {
        DisplayAccess display = display(midlet);
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle(midlet);
    }

    /** Turns the display on its side (wider than high), or back upright, as the phone reports it. */
    public static void turn(ApplicationMidlet midlet, boolean onItsSide) {
        J2SEDeviceDisplay device = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        Rectangle r = device.getDisplayRectangle();
        if (r.width > r.height != onItsSide) {
            device.setDisplayRectangle(new Rectangle(r.x, r.y, r.height, r.width));
            device.setDisplayPaintable(new Rectangle(r.x, r.y, r.height, r.width));
            display(midlet).sizeChanged();
            settle(midlet);
        }
    }

    public static void command(ApplicationMidlet midlet, Command command) {
        display(midlet).commandAction(command, current(midlet));
        settle(midlet);
    }

    /** Waits until the display has handled every event sent before this call, or the MIDlet has ended. */
    public static void settle(ApplicationMidlet midlet) {
        if (MIDletBridge.getMIDletContext(midlet) != null) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet).callSerially(done::countDown);
            waitFor("the display to handle its events", () -> done.getCount() == 0 || MIDletBridge.getMIDletContext(midlet) == null);
        }
    }

    public static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new AssertionError("no field " + name);
    }
}
