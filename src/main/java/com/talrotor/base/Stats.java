package com.talrotor.base;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.andengine.util.debug.Debug;

/**
 * A chapter's level statistics, kept in a private file named from its file name and key: the
 * attempts and the time of each level played to its end.
 */
public class Stats implements Serializable {

    private static final long serialVersionUID = 1L;

    private transient Context context;
    private String file;
    public final HashMap<Integer, Integer> attempts = new HashMap<>();
    public final HashMap<Integer, Long> times = new HashMap<>();

    public Stats(Context context, String fileName, String key) {
        this.context = context;
        setFile(fileName, key);
    }

    public void setFile(String fileName, String key) {
        file = fileName + key;
    }

    /** The saved statistics, or null when there are none or they cannot be read. */
    public Stats readObject(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
            final Stats stats = (Stats) in.readObject();
            stats.context = context;
            return stats;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public void saveLevel(int level, int attempts, long time) {
        this.attempts.put(level, attempts);
        times.put(level, time);
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(this);
        } catch (IOException e) {
            Debug.e(e);
        }
    }
}
