/*
 * Keeps a fixed list of demo videos in a lazily created singleton and persists which of them were
 * seen. Seen state is stored in preferences as list positions joined by "|". The constructor reads
 * it once through loadSeenVideos, and saveSeenVideos writes it back from each video's bSeen flag.
 */
package com.valdano.everywherelauncher.managers;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.YoutubeData;

import java.util.ArrayList;
import java.util.List;

public class DemoManager
{
    public List<YoutubeData> videos = new ArrayList<>();

    private DemoManager()
    {
        List<Integer> seenVideos = loadSeenVideos();
        // videos.size() before each add equals the new entry's position (0, 1, 2), so a stored
        // "0|2" marks the first and third video as seen; reordering these lines would move stored
        // seen flags to other videos.
        videos.add(new YoutubeData(seenVideos.contains(videos.size()), "u59ZVrxhaVc", R.string.demo_action_sidebar, R.string.demo_action_sidebar_info));
        videos.add(new YoutubeData(seenVideos.contains(videos.size()), "SIJRpSqwxjk", R.string.demo_folders, R.string.demo_folders_info));
        videos.add(new YoutubeData(seenVideos.contains(videos.size()), "wtZZOay7ecU", R.string.demo_widgets, R.string.demo_widget_info));
    }

    // holder idiom: the singleton is created lazily on first access of getInstance()
    private static class InstanceHolder
    {
        private static DemoManager instance = new DemoManager();
    }

    public static DemoManager getInstance()
    {
        return InstanceHolder.instance;
    }

    public static List<Integer> loadSeenVideos()
    {
        List<Integer> indices = new ArrayList<>();
        String seenVideosString = MainApp.getPrefs().seenVideos();
        // An empty string yields an empty list; otherwise every part must parse as an integer or
        // Integer.parseInt throws NumberFormatException.
        if (seenVideosString.length() > 0)
        {
            String[] parts = seenVideosString.split("\\|");
            for (int i = 0; i < parts.length; i++)
            {
                int index = Integer.parseInt(parts[i]);
                indices.add(index);
            }
        }
        return indices;
    }

    public final void saveSeenVideos()
    {
        List<Integer> seenVideosIndices = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++)
        {
            if (videos.get(i).bSeen)
                seenVideosIndices.add(i);
        }

        // With nothing seen an empty string is written, which loadSeenVideos reads back as no
        // indices.
        if (seenVideosIndices.size() == 0)
            MainApp.getPrefs().seenVideos("");
        else
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < seenVideosIndices.size(); i++)
            {
                // The separator goes only between entries: seen positions 0 and 2 give "0|2".
                if (builder.length() > 0)
                    builder.append("|");
                builder.append(seenVideosIndices.get(i));
            }
            String value = builder.toString();
            MainApp.getPrefs().seenVideos(value);
        }
    }
}
