/*
 * Reads a text file from the app's assets and returns its contents as one string, for example a
 * bundled JSON file.
 */
package com.evbetro.magicmall.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {

            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings, so the lines are joined with nothing between them;
                // on an IOException the trace is printed and whatever was read so far is returned,
                // possibly nothing.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
