/*
 * Backs a dialog that chooses where and how recordings are delivered: a destination from a copied
 * list, a delivery type and a filename pattern, each defaulted in the constructor when null. The
 * pattern is replaced, never edited in place. Each list operation copies the items, changes the
 * copy, builds a new FilenamePattern and notifies listeners. getPreview renders the current
 * pattern through a visitor.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.cc.interfaces.RecordingPathMatterId;
import com.syratec.inf.interfaces.NamedIdObject;
import com.syratec.inf.recording.export.interfaces.DeliveryType;
import com.syratec.inf.recording.export.interfaces.FilenamePattern;
import com.syratec.inf.recording.export.interfaces.FilenamePatternItem;
import com.syratec.inf.recording.export.interfaces.Literal;
import com.syratec.inf.recording.export.interfaces.PathSeparator;
import com.syratec.inf.recording.export.interfaces.RecordingVar;
import com.syratec.ui.mvc.AbstractModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lombok.Getter;

public class RecordingsDeliveryDialogModel extends AbstractModel {

    /**
     * Built once during static initialization and shared; reset and a null pattern argument both
     * fall back to this same instance.
     */
    public static final FilenamePattern DEFAULT_FILENAME_PATTERN = defaultFilenamePattern();

    private @Getter
    final List<NamedIdObject<Long>> destinations = new ArrayList<>();

    private @Getter
    NamedIdObject<Long> destination;

    private @Getter
    DeliveryType deliveryType;

    private @Getter
    FilenamePattern filenamePattern;

    public RecordingsDeliveryDialogModel(Collection<? extends NamedIdObject<Long>> destinations) {
        this(destinations, null, null, null);
    }

    /**
     * Defaults: the first destination (null if the list is empty),
     * DeliveryType.INDIVIDUAL_RECORDINGS_ENTIRE_CALL, and the default pattern. A null collection
     * leaves the list empty.
     */
    public RecordingsDeliveryDialogModel(Collection<? extends NamedIdObject<Long>> destinations, NamedIdObject<Long> destination, DeliveryType deliveryType, FilenamePattern pattern) {
        if (destinations != null) {
            this.destinations.addAll(destinations);
        }
        this.destination = destination;
        if (this.destination == null) {
            this.destination = getNext(this.destinations.iterator(), null);
        }
        this.deliveryType = deliveryType;
        if (this.deliveryType == null) {
            this.deliveryType = DeliveryType.INDIVIDUAL_RECORDINGS_ENTIRE_CALL;
        }
        this.filenamePattern = pattern;
        if (this.filenamePattern == null) {
            this.filenamePattern = DEFAULT_FILENAME_PATTERN;
        }
    }

    /**
     * Truncates to maxLength characters; for example, a 40-character preview with maxLength 25
     * keeps the first 25. maxLength must not be negative, since substring would throw.
     */
    public String getPreview(int maxLength) {
        FilenamePatternPreview preview = new FilenamePatternPreview();
        filenamePattern.accept(preview);
        final String result = preview.text();
        return result.substring(0, Math.min(result.length(), maxLength));
    }

    public void setDestination(NamedIdObject<Long> destination) {
        if (Objects.equals(this.destination, destination)) {
            return;
        }
        this.destination = destination;
        notifyListeners();
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        if (this.deliveryType == deliveryType) {
            return;
        }
        this.deliveryType = deliveryType;
        notifyListeners();
    }

    public void setFilenamePattern(FilenamePattern filenamePattern) {
        if (Objects.equals(this.filenamePattern, filenamePattern)) {
            return;
        }
        this.filenamePattern = filenamePattern;
        notifyListeners();
    }

    /**
     * Unlike the setters, this notifies even when the pattern already is the default.
     */
    public void reset() {
        filenamePattern = DEFAULT_FILENAME_PATTERN;
        notifyListeners();
    }

    /**
     * An out-of-range index appends instead; for example, index 5 on three items adds a fourth at
     * the end.
     */
    public void replace(FilenamePatternItem newValue, int index) {
        List<FilenamePatternItem> items = new ArrayList<>(filenamePattern.getItems());
        if (index >= 0 && index < items.size()) {
            items.set(index, newValue);
        } else {
            items.add(newValue);
        }
        this.filenamePattern = buildFilenamePattern(items);
        notifyListeners();
    }

    /**
     * Valid positions run from 0 to size inclusive, where size means append; any other index also
     * appends.
     */
    public void add(FilenamePatternItem newValue, int index) {
        List<FilenamePatternItem> items = new ArrayList<>(filenamePattern.getItems());
        if (index >= 0 && index <= items.size()) {
            items.add(index, newValue);
        } else {
            items.add(newValue);
        }
        this.filenamePattern = buildFilenamePattern(items);
        notifyListeners();
    }

    /**
     * Sorts the caller's array in place, then removes from the highest index down so that earlier
     * removals do not shift later ones. For example, [1,3] on five items removes index 3, then
     * index 1. Out-of-range indices are skipped.
     */
    public void remove(int[] toRemove) {
        List<FilenamePatternItem> items = new ArrayList<>(filenamePattern.getItems());
        Arrays.sort(toRemove);
        for (int i = toRemove.length - 1; i >= 0; i--) {
            int r = toRemove[i];
            if (r >= 0 && r < items.size()) {
                items.remove(r);
            }
        }
        this.filenamePattern = buildFilenamePattern(items);
        notifyListeners();
    }

    /**
     * Does nothing if the last selected row is already at the bottom. Swaps run from the highest
     * index down, so adjacent rows move as a block. For example, [1,2] in a,b,c,d swaps 2↔3 and
     * then 1↔2, giving a,d,b,c.
     */
    public void moveDown(int[] toMove) {
        List<FilenamePatternItem> items = new ArrayList<>(filenamePattern.getItems());
        Arrays.sort(toMove);
        if (toMove[toMove.length - 1] >= items.size() - 1) {
            return;
        }
        for (int i = toMove.length - 1; i >= 0; i--) {
            Collections.swap(items, toMove[i], toMove[i] + 1);
        }
        this.filenamePattern = buildFilenamePattern(items);
        notifyListeners();
    }

    /**
     * Mirror of moveDown: does nothing if the first selected row is at the top, and otherwise
     * swaps from the lowest index up. For example, [1,2] in a,b,c,d gives b,c,a,d.
     */
    public void moveUp(int[] toMove) {
        Arrays.sort(toMove);
        if (toMove[0] <= 0) {
            return;
        }
        List<FilenamePatternItem> items = new ArrayList<>(filenamePattern.getItems());
        for (int i = 0; i < toMove.length; ++i) {
            Collections.swap(items, toMove[i], toMove[i] - 1);
        }
        this.filenamePattern = buildFilenamePattern(items);
        notifyListeners();
    }

    private static FilenamePattern buildFilenamePattern(List<FilenamePatternItem> items) {
        return FilenamePattern.builder().items(items).build();
    }

    /**
     * Default layout: a literal folder segment, owner and creation-date segments, then a name made
     * of number, agent, time and Recording__IVRModule with a .wav suffix. The single PathSeparator
     * instance is reused between segments.
     */
    private static FilenamePattern defaultFilenamePattern() {
        PathSeparator fs = new PathSeparator();
        return FilenamePattern.builder()
                .append(new Literal("recordings"))
                .append(fs)
                .append(new RecordingVar(RecordingPathMatterId.Recording_Owner))
                .append(fs)
                .append(new RecordingVar(RecordingPathMatterId.Recording_Created_Date))
                .append(fs)
                .append(new RecordingVar(RecordingPathMatterId.Recording_Number))
                .append(new Literal(" by "))
                .append(new RecordingVar(RecordingPathMatterId.Recording_AgentName))
                .append(new Literal(" @ "))
                .append(new RecordingVar(RecordingPathMatterId.Recording_Created_Time))
                .append(new RecordingVar(RecordingPathMatterId.Recording__IVRModule))
                .append(new Literal(".wav"))
                .build();
    }

    /**
     * Returns the next element or the default; used for the first destination.
     */
    private static <T> T getNext(Iterator<? extends T> iterator, T defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
