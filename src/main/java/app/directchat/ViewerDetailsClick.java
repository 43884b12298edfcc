/*
 * Builds and shows a details sheet for the image a viewer fragment is displaying, given the
 * fragment as target and the image's content Uri as payload. It reads the resolution from the
 * fragment's zoomable image view, then inflates the details layout and resolves its eleven text
 * views, throwing with the id of the first one that is absent. It then queries the content
 * resolver for the Uri's display name, size and path, derives a modification time and a date
 * string from the file, and packs them into an ImageFile. Rows are filled only with non-blank
 * values, and the resulting sheet, or null when the host activity is not a ViewerActivity, is
 * stored on the fragment as detailDialog.
 */
package app.directchat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.e_2;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import support.CrashReporter;
import result.Failure;
import sizes.FileSizeFormatter;
import text.StringUtils;
import app.module.ViewUtils;
import preview.ViewerFragment;
import exif.ExifReader;
import logging.DebugLogger;
import logging.LoggerHolder;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import statussaver.statusdownloader.downloadstatus.savestatus.R;
import video.images.viewer.ViewerActivity;
import video.images.viewer.utils.ImageFile;
import checks.Checks;

/**
 * The details click of an image viewer that is not in this app, kind 2 of ViewerClickHandler in
 * another version: a bottom sheet of the shown image's name, path, resolution, size and time, over
 * ViewerFragment in a ViewerActivity.
 */
final class ViewerDetailsClick {
    /**
     * Arguments arrive untyped and are cast at once. The target must be a ViewerFragment and the
     * payload a Uri, or a ClassCastException is thrown before any view or query work starts.
     */
    static void onClick(Object target, Object payload) {
        ViewerFragment viewerFragment = (ViewerFragment) target;
        // The Uri is used only for the content query further down. The resolution row does not
        // depend on it.
        Uri uri = (Uri) payload;
        int detailCode = ViewerFragment.detailCode;
        Checks.checkNotNullParameter(viewerFragment, "this$0");
        com.bumptech.glide.l_2 binding = viewerFragment.binding;
        // The resolution read below goes through this binding, so the method only makes sense
        // while the fragment still holds a binding.
        Checks.checkNotNull(binding);
        SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) binding.i;
        // Stays null unless the sheet is fully built. The final assignment at the end stores it
        // either way, so a call from a host that is not a ViewerActivity leaves detailDialog null.
        h6.g_2 bottomSheetDialog = null;
        String resolution;
        // The resolution is read before anything is inflated. A 4000 by 3000 source image gives
        // "4000x3000". No image view, or a throw while reading its size, gives null, and the
        // resolution row is then left as inflated.
        if (subsamplingScaleImageView != null) {
            Object resolutionResult;
            try {
                resolutionResult = subsamplingScaleImageView.getSWidth() + "x" + subsamplingScaleImageView.getSHeight();
            } catch (Throwable error) {
                resolutionResult = CrashReporter.fromThrowable(error);
            }
            // The caught error goes through CrashReporter.fromThrowable, and a Failure result is
            // mapped to null here. The same try, wrap, then map-to-null pattern guards the query,
            // each cursor read, the file time and the EXIF read below, so one bad value never
            // aborts the sheet.
            resolution = (String) (resolutionResult instanceof Failure ? null : resolutionResult);
        } else {
            resolution = null;
        }
        FragmentActivity activity = viewerFragment.getActivity();
        // Any other host activity skips the whole sheet and falls through to the final assignment
        // with a null dialog.
        ViewerActivity viewerActivity = activity instanceof ViewerActivity ? (ViewerActivity) activity : null;
        if (viewerActivity != null) {
            Checks.checkNotNullParameter(uri, "uri");
            // Inflated without a parent. The root is cast to ConstraintLayout later and becomes
            // the sheet's content as a whole.
            View detailView = LayoutInflater.from(viewerActivity).inflate(R.layout.bottom_sheet_detail_preview, null, false);
            // Before each lookup, missingId is set to the id about to be resolved. When a lookup
            // yields null, the exception after the nesting therefore names exactly that view. For
            // example, a null at the size value reports the tv_size_value resource.
            int missingId = R.id.tv_path;
            AppCompatTextView pathLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_path);
            if (pathLabel != null) {
                missingId = R.id.tv_path_value;
                AppCompatTextView pathValue = (AppCompatTextView) e_2.s(detailView, R.id.tv_path_value);
                if (pathValue != null) {
                    missingId = R.id.tv_resolution;
                    AppCompatTextView resolutionLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_resolution);
                    if (resolutionLabel != null) {
                        missingId = R.id.tv_resolution_value;
                        AppCompatTextView resolutionValue = (AppCompatTextView) e_2.s(detailView, R.id.tv_resolution_value);
                        if (resolutionValue != null) {
                            missingId = R.id.tv_size;
                            AppCompatTextView sizeLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_size);
                            if (sizeLabel != null) {
                                missingId = R.id.tv_size_value;
                                AppCompatTextView sizeValue = (AppCompatTextView) e_2.s(detailView, R.id.tv_size_value);
                                if (sizeValue != null) {
                                    missingId = R.id.tv_time;
                                    AppCompatTextView timeLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_time);
                                    if (timeLabel != null) {
                                        missingId = R.id.tv_time_value;
                                        AppCompatTextView timeValue = (AppCompatTextView) e_2.s(detailView, R.id.tv_time_value);
                                        if (timeValue != null) {
                                            missingId = R.id.tv_title;
                                            AppCompatTextView titleLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_title);
                                            if (titleLabel != null) {
                                                missingId = R.id.tv_title_properties;
                                                AppCompatTextView titlePropertiesLabel = (AppCompatTextView) e_2.s(detailView, R.id.tv_title_properties);
                                                if (titlePropertiesLabel != null) {
                                                    missingId = R.id.tv_title_value;
                                                    AppCompatTextView titleValue = (AppCompatTextView) e_2.s(detailView, R.id.tv_title_value);
                                                    if (titleValue != null) {
                                                        // Reached only when all eleven lookups produced a
                                                        // view. The inflated root must itself be a
                                                        // ConstraintLayout, or this cast throws.
                                                        ConstraintLayout layout = (ConstraintLayout) detailView;
                                                        ContentResolver contentResolver = viewerActivity.getContentResolver();
                                                        Object queryResult;
                                                        try {
                                                            // A query with no projection, selection or sort
                                                            // order asks for every column the provider offers
                                                            // for this Uri. A throw here, such as a denied
                                                            // permission, ends as a null cursor, which leaves
                                                            // imageFile null and fills only the resolution row.
                                                            queryResult = contentResolver.query(uri, null, null, null, null);
                                                        } catch (Throwable error) {
                                                            queryResult = CrashReporter.fromThrowable(error);
                                                        }
                                                        Cursor cursor = (Cursor) (queryResult instanceof Failure ? null : queryResult);
                                                        ImageFile imageFile;
                                                        if (cursor != null) {
                                                            try {
                                                                // Cursor.getColumnIndex returns -1 for a column the
                                                                // provider does not expose. A later read at -1
                                                                // throws inside its own try, so that single value
                                                                // becomes null while the others are still read.
                                                                int nameIndex = cursor.getColumnIndex("_display_name");
                                                                int sizeIndex = cursor.getColumnIndex("_size");
                                                                int dataIndex = cursor.getColumnIndex("_data");
                                                                Object relativePathResult;
                                                                try {
                                                                    // Kept as a nullable Integer so that a failure while
                                                                    // looking up the index can be told apart. An absent
                                                                    // relative_path column still gives -1 here, not
                                                                    // null.
                                                                    relativePathResult = Integer.valueOf(cursor.getColumnIndex("relative_path"));
                                                                } catch (Throwable error) {
                                                                    relativePathResult = CrashReporter.fromThrowable(error);
                                                                }
                                                                Integer relativePathIndex = (Integer) (relativePathResult instanceof Failure ? null : relativePathResult);
                                                                // The return value is not checked. On an empty
                                                                // cursor the reads below throw, and each caught
                                                                // throw leaves its value null instead of stopping
                                                                // the method.
                                                                cursor.moveToFirst();
                                                                Object nameResult;
                                                                try {
                                                                    nameResult = cursor.getString(nameIndex);
                                                                } catch (Throwable error) {
                                                                    nameResult = CrashReporter.fromThrowable(error);
                                                                }
                                                                // The display name feeds the title row, for example
                                                                // "IMG_0001.jpg". It is null when the column is
                                                                // absent or unreadable.
                                                                String fileName = (String) (nameResult instanceof Failure ? null : nameResult);
                                                                Object sizeResult;
                                                                try {
                                                                    // The raw byte count is formatted at once, so
                                                                    // fileSize is already display text. A failing read
                                                                    // or format leaves it null, and the size row then
                                                                    // stays as inflated.
                                                                    sizeResult = FileSizeFormatter.format(cursor.getLong(sizeIndex));
                                                                } catch (Throwable error) {
                                                                    sizeResult = CrashReporter.fromThrowable(error);
                                                                }
                                                                String fileSize = (String) (sizeResult instanceof Failure ? null : sizeResult);
                                                                Object dataResult;
                                                                try {
                                                                    dataResult = cursor.getString(dataIndex);
                                                                } catch (Throwable error) {
                                                                    dataResult = CrashReporter.fromThrowable(error);
                                                                }
                                                                // When _data is present and readable it supplies
                                                                // filePath directly. Otherwise the relative path
                                                                // column is tried next.
                                                                String filePath = (String) (dataResult instanceof Failure ? null : dataResult);
                                                                // Without a data column, fall back to the relative path column.
                                                                if (filePath == null) {
                                                                    Object relativePath;
                                                                    if (relativePathIndex != null) {
                                                                        try {
                                                                            // Whatever this column holds becomes filePath and is
                                                                            // later opened as a File. If it is not a path to an
                                                                            // existing file, the time and date derived from it
                                                                            // reflect a missing file.
                                                                            relativePath = cursor.getString(relativePathIndex.intValue());
                                                                        } catch (Throwable error) {
                                                                            relativePath = CrashReporter.fromThrowable(error);
                                                                        }
                                                                    } else {
                                                                        relativePath = null;
                                                                    }
                                                                    filePath = (String) (relativePath instanceof Failure ? null : relativePath);
                                                                }
                                                                Long lastModified;
                                                                if (filePath != null) {
                                                                    Object lastModifiedResult;
                                                                    try {
                                                                        // File.lastModified returns 0 rather than throwing
                                                                        // for a file that does not exist. lastModified is
                                                                        // therefore 0 in that case, and null only when no
                                                                        // path was found at all.
                                                                        lastModifiedResult = Long.valueOf(new File(filePath).lastModified());
                                                                    } catch (Throwable error) {
                                                                        lastModifiedResult = CrashReporter.fromThrowable(error);
                                                                    }
                                                                    lastModified = (Long) (lastModifiedResult instanceof Failure ? null : lastModifiedResult);
                                                                } else {
                                                                    lastModified = null;
                                                                }
                                                                String fileDate;
                                                                if (filePath != null) {
                                                                    Object exifDate;
                                                                    try {
                                                                        // Only the EXIF DateTime tag is consulted. When the
                                                                        // tag is absent, or its conversion gives null,
                                                                        // exifDate is null.
                                                                        String tag = new ExifReader(filePath).getTag("DateTime");
                                                                        if (tag != null) {
                                                                            Long parsedDate = e_2.B(tag);
                                                                            if (parsedDate != null) {
                                                                                long dateMillis = parsedDate.longValue();
                                                                                // The pattern gives a two-digit day, an abbreviated
                                                                                // month name, a four-digit year and a 12-hour time
                                                                                // with an AM/PM marker. It uses the device's default
                                                                                // locale, so month names and markers follow the
                                                                                // user's language.
                                                                                exifDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(dateMillis));
                                                                                Checks.checkNotNullExpressionValue(exifDate, "format(...)");
                                                                            } else {
                                                                                exifDate = null;
                                                                            }
                                                                        } else {
                                                                            exifDate = null;
                                                                        }
                                                                    } catch (Throwable error) {
                                                                        exifDate = CrashReporter.fromThrowable(error);
                                                                    }
                                                                    // The file-time fallback is computed and formatted
                                                                    // every time, even when the EXIF date succeeded. A
                                                                    // missing file formats time 0, the epoch instant
                                                                    // shown in local time.
                                                                    long lastModifiedMillis = new File(filePath).lastModified();
                                                                    String format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(new Date(lastModifiedMillis));
                                                                    Checks.checkNotNullExpressionValue(format, "format(...)");
                                                                    // Only a thrown EXIF read falls back to the file
                                                                    // time. A missing or unconvertible tag leaves
                                                                    // exifDate null, which is not a Failure, so fileDate
                                                                    // ends up null as well.
                                                                    fileDate = (String) (exifDate instanceof Failure ? format : exifDate);
                                                                } else {
                                                                    fileDate = null;
                                                                }
                                                                DebugLogger debugLogger = LoggerHolder.logger;
                                                                debugLogger.getClass();
                                                                DebugLogger.log(new Object[0]);
                                                                // Arguments go in as display name, resolved path,
                                                                // raw millisecond time, formatted size and date
                                                                // string. A null in any of them only blanks the
                                                                // matching row below.
                                                                imageFile = new ImageFile(fileName, filePath, lastModified, fileSize, fileDate);
                                                            } catch (Throwable error) {
                                                                // Close the cursor while passing the failure on.
                                                                try {
                                                                    throw error;
                                                                } finally {
                                                                    com.bumptech.glide.e_2.n(cursor, error);
                                                                }
                                                            }
                                                            com.bumptech.glide.e_2.n(cursor, null);
                                                        } else {
                                                            // Without a cursor there is no name, path, size or
                                                            // time. Only the resolution row can still be filled.
                                                            imageFile = null;
                                                        }
                                                        if (imageFile != null) {
                                                            String name = imageFile.getName();
                                                            // A null or blank name leaves the title row as
                                                            // inflated. Only real text is set and paired with
                                                            // its label.
                                                            if (!(name == null || StringUtils.isBlank(name))) {
                                                                titleValue.setText(name);
                                                                ViewUtils.setLabelFor(titleValue, titleLabel);
                                                            }
                                                            // getTime is preferred, and getDate is used when it
                                                            // is null. A blank result is then treated like null,
                                                            // so whitespace never replaces the inflated text.
                                                            String time = imageFile.getTime();
                                                            if (time == null) {
                                                                time = imageFile.getDate();
                                                            }
                                                            if (time != null) {
                                                                if (StringUtils.isBlank(time)) {
                                                                    time = null;
                                                                }
                                                                if (time != null) {
                                                                    timeValue.setText(time);
                                                                    ViewUtils.setLabelFor(timeValue, timeLabel);
                                                                }
                                                            }
                                                            // Size and path follow the same rule as the time:
                                                            // null or blank leaves the row untouched, and
                                                            // anything else is set and paired with its label.
                                                            String size = imageFile.getSize();
                                                            if (size != null) {
                                                                if (StringUtils.isBlank(size)) {
                                                                    size = null;
                                                                }
                                                                if (size != null) {
                                                                    sizeValue.setText(size);
                                                                    ViewUtils.setLabelFor(sizeValue, sizeLabel);
                                                                }
                                                            }
                                                            String path = imageFile.getPath();
                                                            if (path != null) {
                                                                if (StringUtils.isBlank(path)) {
                                                                    path = null;
                                                                }
                                                                if (path != null) {
                                                                    pathValue.setText(path);
                                                                    ViewUtils.setLabelFor(pathValue, pathLabel);
                                                                }
                                                            }
                                                        }
                                                        // The resolution comes from the image view rather
                                                        // than the cursor, so it is shown even when the
                                                        // query or every cursor read failed.
                                                        if (resolution != null) {
                                                            if (StringUtils.isBlank(resolution)) {
                                                                resolution = null;
                                                            }
                                                            if (resolution != null) {
                                                                resolutionValue.setText(resolution);
                                                                ViewUtils.setLabelFor(resolutionValue, resolutionLabel);
                                                            }
                                                        }
                                                        // The sheet is created only after every row has been
                                                        // filled, so the layout is complete when it becomes
                                                        // the content view.
                                                        bottomSheetDialog = new h6.g_2(viewerActivity);
                                                        bottomSheetDialog.setContentView(layout);
                                                        bottomSheetDialog.setCancelable(true);
                                                        Window window = bottomSheetDialog.getWindow();
                                                        Checks.checkNotNull(window);
                                                        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT
                                                        // and WRAP_CONTENT: full screen width, with height
                                                        // fitted to the content.
                                                        window.setLayout(-1, -2);
                                                        Window window2 = bottomSheetDialog.getWindow();
                                                        Checks.checkNotNull(window2);
                                                        // 80 is Gravity.BOTTOM, which keeps the window at
                                                        // the bottom edge of the screen.
                                                        window2.setGravity(80);
                                                        bottomSheetDialog.show();
                                                        // Stored on the fragment before returning. The
                                                        // return skips the final assignment, which would
                                                        // otherwise store the same reference again.
                                                        viewerFragment.detailDialog = bottomSheetDialog;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup above yielded null. getResourceName returns the
            // package:type/entry form, so the message ends in something like id/tv_time_value.
            String resourceName = detailView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when the host is not a ViewerActivity, where bottomSheetDialog is still
        // null. Any sheet reference held from an earlier call is therefore dropped.
        viewerFragment.detailDialog = bottomSheetDialog;
    }
}
