package com.selvotec.ptt.base.regionutils;

import com.google.gson.Gson;
import com.selvotec.android.base.async.HelperFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The region data (provinces and their cities) cached by RegionDataApi in the app's files, and
 * the lists read from it; with nothing cached the lists are empty.
 */
public class RegionDataUtil {

    public static final String REGION_DATA_FOLDERAME = "regionData";
    private static final String REGION_DATA_FILE = "regionData.xml";

    public static void saveFileFromString(String data, String folderName, String fileName) {
        File folder = new File(HelperFactory.getInstance().getContext().getFilesDir(), folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static List<String> getProviceList() {
        List<String> provinces = new ArrayList<String>();
        RegionDataEntity entity = readRegionData();
        if (entity != null && entity.content != null) {
            for (RegionDataEntity.Province province : entity.content) {
                provinces.add(province.name);
            }
        }
        return provinces;
    }

    public static List<String> getCityByPosition(int provincePosition) {
        RegionDataEntity entity = readRegionData();
        if (entity == null || entity.content == null || provincePosition < 0 || provincePosition >= entity.content.size()
                || entity.content.get(provincePosition).cityList == null) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(entity.content.get(provincePosition).cityList);
    }

    private static RegionDataEntity readRegionData() {
        File file = new File(new File(HelperFactory.getInstance().getContext().getFilesDir(), REGION_DATA_FOLDERAME), REGION_DATA_FILE);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new Gson().fromJson(new String(bytes, 0, read, "UTF-8"), RegionDataEntity.class);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
