package com.selvotec.libs.router;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The links a caller lets Router open: each action is a scheme, a host and a path, "*" matching
 * any. A filter without actions lets every link through.
 */
public class RouterFilter {

    private final List<String[]> actions = new ArrayList<>();

    public void addAction(String scheme, String host, String path) {
        actions.add(new String[]{scheme, host, path});
    }

    public boolean accept(String actionName) {
        if (actions.isEmpty()) {
            return true;
        }
        Uri uri = Uri.parse(actionName);
        String[] parts = {uri.getScheme(), uri.getHost(), uri.getPath()};
        for (String[] action : actions) {
            boolean matched = true;
            for (int i = 0; i < action.length && matched; i++) {
                matched = "*".equals(action[i]) || (action[i] != null && action[i].equals(parts[i]));
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }
}
