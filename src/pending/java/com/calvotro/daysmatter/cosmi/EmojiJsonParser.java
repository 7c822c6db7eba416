/*
 * Turns a UTF-8 JSON array of emoji records into a list of CharTrieMatch entries. The whole stream
 * is read into one string and parsed with org.json. Each object that has an emoji field becomes
 * one entry, and objects without it are skipped.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EmojiJsonParser {
    public static ArrayList parse(InputStream stream) throws IOException {
        StringBuilder output = new StringBuilder();

        InputStreamReader inputStreamReader = new InputStreamReader(stream, "UTF-8");
        BufferedReader br = new BufferedReader(inputStreamReader);
        String str;
        while ((str = br.readLine()) != null) output.append(str);

        br.close();

        String json = output.toString();

        JSONArray array = new JSONArray(json);
        // The capacity is the array length, and the result is shorter when some objects lack
        // emoji.
        ArrayList trieMatches = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            CharTrieMatch match = null;
            JSONObject obj = array.getJSONObject(i);
            if (obj.has("emoji")) {
                // The emoji string is kept as its UTF-8 bytes.
                byte[] emojiBytes = obj.getString("emoji").getBytes("UTF-8");

                String description = null;
                if (obj.has("description")) {
                    description = obj.getString("description");
                }

                // When their fields are absent, the description stays null and skin-tone support
                // stays false.
                boolean supportsFitzpatric = false;
                if (obj.has("supports_fitzpatrick")) {
                    supportsFitzpatric = obj.getBoolean("supports_fitzpatrick");
                }

                // Unlike the optional fields, aliases and tags must be present, or getJSONArray
                // fails.
                JSONArray aliasArray = obj.getJSONArray("aliases");
                ArrayList aliasesList = new ArrayList(aliasArray.length());
                for (int j = 0; j < aliasArray.length(); j++) {
                    aliasesList.add(aliasArray.getString(j));
                }

                JSONArray tagArray = obj.getJSONArray("tags");
                ArrayList tags = new ArrayList(tagArray.length());
                for (int j = 0; j < tagArray.length(); j++) {
                    tags.add(tagArray.getString(j));
                }

                match = new CharTrieMatch(description, supportsFitzpatric,
                        aliasesList, tags, emojiBytes);
            }
            if (match != null) trieMatches.add(match);

        }

        return trieMatches;
    }
}
