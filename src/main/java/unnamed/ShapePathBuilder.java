/*
 * Lazily turns two pipe-separated strings into a cached Path on the first getPath call. Point data
 * holds x, y number pairs, each divided by 100. Command data holds one command per point. After a
 * successful parse the strings are dropped. If parsing fails, path stays null, the strings are
 * kept, and the next getPath call tries again.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public class ShapePathBuilder {
    private Path path;
    private String pointData;
    private String commandData;

    public ShapePathBuilder(String pointData, String commandData) {
        this.path = null;
        this.pointData = pointData;
        this.commandData = commandData;
    }

    // Commands per point: 0 move, 1 line, 3 cubic (uses three points), 129/161 line and close, 131/163 close
    private Path buildPath(PointF[] pointArray, int[] commands) {
        int pointCount;
        Path resultPath = new Path();
        pointCount = pointArray.length;
        int commandType;

        // A cubic consumes the current point and the next two, and closes if the third point's
        // command is 131 or 163. When fewer than two points follow, the cubic is skipped.
        for (int i = 0; i < pointCount; i++) {
            commandType = commands[i];
            if (commandType == 0) {
                resultPath.moveTo(pointArray[i].x, pointArray[i].y);
            } else if (commandType == 1) {
                resultPath.lineTo(pointArray[i].x, pointArray[i].y);
            } else if (commandType == 3) {
                if (i + 2 < pointCount) {
                    resultPath.cubicTo(pointArray[i].x, pointArray[i].y,
                            pointArray[i + 1].x, pointArray[i + 1].y,
                            pointArray[i + 2].x, pointArray[i + 2].y);
                    if (commands[i + 2] == 131 || commands[i + 2] == 163) {
                        resultPath.close();
                    }
                    i += 2;
                }
            } else if (commandType == 129 || commandType == 161) {
                resultPath.lineTo(pointArray[i].x, pointArray[i].y);
                resultPath.close();
            } else if (commandType == 131 || commandType == 163) {
                resultPath.close();
            }
        }
        // The path is always closed at the end, even when the commands never close it.
        resultPath.close();
        return resultPath;
    }

    private void parseData() {
        try {
            int i = 1;
            String[] stringData = pointData.split("\\|");
            // Integer division drops a trailing unpaired value. For example, "10|20|30" gives one
            // point (0.1, 0.2).
            PointF[] pointArray = new PointF[(stringData.length / 2)];
            for (int idx = 0; idx < pointArray.length; idx++) {
                pointArray[idx] = new PointF(Float.parseFloat(stringData[idx * 2]) / 100.0F, Float.parseFloat(stringData[(idx * 2) + 1]) / 100.0F);
            }

            String[] commandStrings = this.commandData.split("\\|");

            int commandCount = commandStrings.length;
            int cmd = 0;
            // First pass counts commands: a token starting with 'n' is one command, and any other
            // token gives one command per character. "013|n131" gives four commands: 0, 1, 3 and
            // 131.
            for (int k = 0; k < commandCount; k++) {
                if (commandStrings[k].charAt(0) == 'n') {
                    cmd += i;
                } else {
                    cmd += commandStrings[k].length();
                }
            }
            int[] result = new int[cmd];
            int resultIndex = 0;
            for (int idx = 0; idx < commandStrings.length; idx++) {
                int tempresult;
                // Second pass fills the array the same way: the number after 'n' as one value, or
                // each character parsed as a single digit.
                if (commandStrings[idx].charAt(0) == 'n') {
                    tempresult = resultIndex + 1;
                    result[resultIndex] = Integer.parseInt(commandStrings[idx].substring(1, commandStrings[idx].length()));
                } else {
                    tempresult = resultIndex;
                    int k = 0;
                    while (k < commandStrings[idx].length()) {
                        int resultIndex2 = tempresult + 1;
                        result[tempresult] = Integer.parseInt(commandStrings[idx].substring(k, k + 1));
                        k++;
                        tempresult = resultIndex2;
                    }
                }
                resultIndex = tempresult;
            }
            // Extra or missing commands relative to the points make buildPath read out of range.
            // The exception is caught, and path stays null.
            this.path = buildPath(pointArray, result);
            this.commandData = null;
            this.pointData = null;
        } catch (Exception e) {
        }
    }

    public Path getPath() {
        if (this.path == null) {
            parseData();
        }
        return this.path;
    }
}
