/*
 * Turns per-minute sleep scores into sleep phases in two ways. getSleepCycles extends the points
 * with simulated minutes and fills time gaps with zero-score minutes. It then groups every five
 * points into a sample through createSleepPoint, and classifyStates labels the samples from the
 * spread of their confidences. getSleepQuality runs detectCycles, which normalizes the scores,
 * divides them by a trimmed mean and splits them into classified segments, then derives a
 * randomized coefficient from the last segments.
 */
package app.sleep.analysis;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStats;

import app.util.log.Logger;

import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class SleepAnalyzerImpl implements SleepAnalyzer {

    private final TimeProvider timeProvider;

    /**
     * Index in the gap-filled list where the previous sample ended. getSleepCycles resets it to 0,
     * and each createSleepPoint call reads it and then moves it to its own last index, so
     * overlapping getSleepCycles calls on one instance would share it.
     */
    private int previousIndex;

    public SleepAnalyzerImpl(TimeProvider timeProvider, boolean debug) {
        this.timeProvider = timeProvider;
    }

    @Override
    public double getSleepQuality(List<? extends SleepStats> points) {
        List<SleepPhase> cycles = detectCycles(points, false);
        double quality = 0.0;
        if (cycles != null) {
            SleepPhase lastPhase = CollectionsKt.last(cycles);
            // A last segment under 10 points long is judged against the one before it, when one
            // exists; otherwise the last segment serves as both current and previous.
            if (lastPhase.getLength() < 10 && cycles.size() > 1) {
                quality = pickCoefficient(lastPhase, cycles.get(CollectionsKt.getLastIndex(cycles) - 1));
            } else {
                quality = pickCoefficient(lastPhase, lastPhase);
            }
        }

        return quality;
    }

    @Override
    public List<SleepSample> getSleepCycles(List<? extends SleepStats> sleepPoints, final int rangeForAlarmMin) {
        // Fewer than two points yields null; SleepDataRepository skips saving for null and for an
        // empty list alike.
        if (sleepPoints.size() < 2) return null;

        // toMutableList builds a new list, so the points appended below never reach the caller's
        // list.
        List<SleepStats> originPoints = CollectionsKt.toMutableList((Collection) sleepPoints);

        // The simulation starts from the mean score of the last ten points, or of all points when
        // there are fewer.
        int pointsCount = originPoints.size() < 10 ? originPoints.size() : 10;
        final long sleepStart = originPoints.get(0).getStartTime();

        List<SleepStats> lastPoints = originPoints.subList(originPoints.size() - pointsCount, originPoints.size());

        List<Double> scores = new ArrayList<Double>(CollectionsKt.collectionSizeOrDefault(lastPoints, 10));
        for (SleepStats it : lastPoints) {
            scores.add(it.getScore());
        }

        double score = CollectionsKt.averageOfDouble((Iterable) scores);

        Random random = new Random();
        int tenThousand = 10000;
        int hundred = 100;
        int one = 1;

        // extend the series with simulated one-minute points
        for (int i = 1; i <= rangeForAlarmMin; ++i) {
            // The step is below delta/100, so the score never falls and climbs faster when it is
            // low; e.g. a score of 0.6 gives delta 41 and a step of 0 to 0.40, and any result
            // above 1 is capped at 1.
            double delta = (hundred - hundred * score + one) < 0 ? 0 : (hundred - hundred * score + one);
            double mod = random.nextInt(tenThousand) % delta;
            score += mod / hundred;
            if (score > one) {
                score = one;
            }

            // Each simulated minute takes the last point's getDuration value as its end time and
            // that value plus 60000 ms as its duration, so each pass chains from the point just
            // added.
            long sleepEnd = ((SleepStats) CollectionsKt.last(originPoints)).getDuration();
            SleepStats pointVariant = new SleepStats();
            pointVariant.setScore(score);
            pointVariant.setStartTime(sleepStart);
            pointVariant.setEndTime(sleepEnd);
            pointVariant.setDuration(sleepEnd + (long) 60000);
            originPoints.add(pointVariant);

            if (i == rangeForAlarmMin) {
                break;
            }
        }

        this.previousIndex = 0;
        List<SleepStats> list = new ArrayList<>();
        int idx = 0;
        int pSize = originPoints.size();

        // a point after a gap is replaced by zero-score minute points
        if (pSize > 0) {
            int j;
            do {
                if (idx > 0) {
                    SleepStats prevPoint = originPoints.get(idx - 1);
                    SleepStats point = originPoints.get(idx);
                    SleepStats fakePoint;

                    // A point whose end time is more than one second past the previous point's
                    // duration value follows a gap; e.g. a 180000 ms gap gives minutesGap 3.
                    if (point.getEndTime() - prevPoint.getDuration() > 1000) {
                        long minutesGap = (point.getEndTime() - prevPoint.getDuration()) / (long) 60000;
                        j = 0;

                        // A gap of one second to one minute gives zero minutes; continue jumps to
                        // the loop test, so that point is dropped and nothing takes its place.
                        if (minutesGap <= 0) {
                            continue;
                        }

                        for (; j < minutesGap; ++j) {
                            fakePoint = new SleepStats();
                            fakePoint.setStartTime(point.getStartTime());
                            fakePoint.setScore(0.0);
                            // Fake minute j starts j minutes after the previous point's end, e.g.
                            // j = 2 adds 120000 ms.
                            fakePoint.setEndTime(prevPoint.getDuration() + (long) 60000 * (long) j);
                            fakePoint.setDuration(fakePoint.getEndTime() + (long) 60000);
                            list.add(fakePoint);
                        }
                    } else {
                        list.add(originPoints.get(idx));
                    }
                } else {
                    list.add(originPoints.get(idx));
                }
            } while ((idx = idx + 1) < pSize);
        }

        List<SleepSample> samples = new ArrayList<>();

        List<SleepStats> pointsPerMin = new ArrayList<>();
        int pSize2 = list.size();

        // one sample per five points, plus one for the remainder
        if (pSize2 > 0) {
            int k = 0;
            do {
                // Indices 4, 9, 14 and so on close a group of five, and the last index closes a
                // shorter remainder; e.g. 12 points give groups ending at 4, 9 and 11.
                if ((k + 1) % 5 == 0) {
                    pointsPerMin.add(list.get(k));
                    samples.add(createSleepPoint(pointsPerMin, list, k));
                    pointsPerMin.clear();
                } else {
                    pointsPerMin.add(list.get(k));

                    if (k == CollectionsKt.getLastIndex(list)) {
                        samples.add(createSleepPoint(pointsPerMin, list, k));
                        pointsPerMin.clear();
                    }
                }
            } while ((k = k + 1) < pSize2);
        }

        // Labels the samples in place, so its return value is not needed.
        classifyStates(samples);

        return samples;
    }

    private SleepSample createSleepPoint(List<? extends SleepStats> sleepPoints, List<SleepStats> points, int currentIndex) {
        long timeLine = ((SleepStats) CollectionsKt.first(sleepPoints)).getStartTime();
        double confidence = 0.0;
        double total = 0.0;

        for (SleepStats stats : sleepPoints) {
            total += stats.getScore();
        }

        // The divisor counts from previousIndex to currentIndex inclusive: 5 for the first group
        // (0 to 4), and 6 for a later full group such as 4 to 9.
        double average = total / (currentIndex - this.previousIndex + 1);
        double variance = 0.0;

        for (SleepStats stats : sleepPoints) {
            variance += Math.pow(stats.getScore() - average, 2.0);
        }

        variance = variance / (currentIndex - this.previousIndex + 1);
        double sigma = 2;
        // v and w lie two standard deviations either side of the mean; when all scores are equal,
        // both equal the mean and the confidence is that mean.
        double v = average - Math.sqrt(variance) * sigma;
        double w = Math.sqrt(variance) * sigma + average;

        // leading points within the sigma range count as the average, the rest by their maximum
        boolean outsideRange = false;
        for (SleepStats stats : sleepPoints) {
            if (!outsideRange) {
                double value = stats.getScore();
                if (value >= v && value <= w) {
                    confidence = average;
                    continue;
                }
            }

            // Once one score falls outside, it and every later score can only raise the
            // confidence, even scores that are back inside the range.
            if (stats.getScore() > confidence) {
                confidence = stats.getScore();
            }
            outsideRange = true;
        }

        SleepSample sample = new SleepSample();
        sample.setStartTime(timeLine);
        // The end time comes from the point at previousIndex and the duration from the point at
        // currentIndex, so each later sample starts at the index where the one before it closed.
        sample.setEndTime(points.get(this.previousIndex).getEndTime());
        sample.setDuration(points.get(currentIndex).getEndTime());
        this.previousIndex = currentIndex;
        sample.setConfidence(confidence);
        return sample;
    }

    /**
     * Only positive confidences set the thresholds, and zero is UNKNOWN. E.g. positives 0.2, 0.4
     * and 0.6 give mean 0.4 and lowward 0.6, since 0.72 is not below the max. That makes upper
     * 0.52 and the median 0.4, so 0.2 and 0.4 are DEEP and 0.6 is AWAKE.
     */
    private List<SleepSample> classifyStates(List<? extends SleepSample> points) {
        List<Double> timeLengths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));

        for (SleepSample point : points) {
            timeLengths.add(point.getConfidence());
        }

        Collection<Double> durations = new ArrayList<>();

        for (double tl : timeLengths) {
            if (tl > 0) {
                durations.add(tl);
            }
        }

        double bodyAverage = CollectionsKt.averageOfDouble((Iterable) durations);

        List sortedDurations = CollectionsKt.sorted(durations);

        Double maxVal = (Double) CollectionsKt.max(durations);
        if (maxVal == null) {
            maxVal = 0.0;
        }

        Double minVal = CollectionsKt.first(durations);

        if (minVal != null) {
            minVal.doubleValue();
        }

        double lowward = maxVal;
        if (bodyAverage * 1.8 < (double) maxVal) {
            lowward = bodyAverage * 1.8;
        }

        double magnitude = lowward / 100;
        double upper = bodyAverage + magnitude * 20;
        // This is the median of the sorted positives: both indices meet for an odd count, and the
        // two middle values are averaged for an even count.
        double lower = ((Double) sortedDurations.get(sortedDurations.size() / 2)
                + (Double) sortedDurations.get((sortedDurations.size() - 1) / 2)) / 2;

        for (SleepSample point : points) {
            if (point.getConfidence() == 0.0) {
                point.setPhase(com.brivirel.gm.data.domain.entity.SleepPhase.UNKNOWN);
            } else if (point.getConfidence() <= lower) {
                point.setPhase(com.brivirel.gm.data.domain.entity.SleepPhase.DEEP);
            } else if (point.getConfidence() <= upper) {
                point.setPhase(com.brivirel.gm.data.domain.entity.SleepPhase.LITE);
            } else {
                point.setPhase(com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE);
            }

            // Each confidence is capped at lowward and raised by a tenth of it; in the example
            // above, 0.2 becomes 0.26 and 0.6 becomes 0.66.
            if (point.getConfidence() > lowward) {
                point.setConfidence(lowward);
            }

            point.setConfidence(point.getConfidence() + magnitude * 10);
        }
        return (List<SleepSample>) points;
    }

    /**
     * Removes and counts values at or below zero, then trims values more than percentDiff percent
     * above the mean in each round but the last (no trimming outside 1 to 99). The last round
     * divides the remaining sum by the remaining count plus the first-pass removals only. E.g. [0,
     * 1, 1, 4] at 50% drops 0, then 4 against mean 2, ending at 1 × 2 / 3 ≈ 0.67.
     */
    private double computePeakLevel(double[] data, int iterations, int percentDiff) {
        LinkedList<Double> list = new LinkedList<>();

        for (double v : data) {
            list.add(v);
        }

        // drop values below the threshold, counting them
        int removed = 0;
        Iterator<Double> iterator = list.iterator();
        while (iterator.hasNext()) {
            double next = iterator.next();
            if (next < DoubleCompanionObject.INSTANCE.getMIN_VALUE()) {
                iterator.remove();
                removed++;
            }
        }

        double level = 0.0;
        for (int i = 0; i <= iterations; i++) {
            level = CollectionsKt.averageOfDouble((Iterable) list);
            if (i != iterations) {
                if (percentDiff >= 1 && percentDiff <= 99) {
                    double peak = percentDiff * level / 100;
                    iterator = list.iterator();
                    while (iterator.hasNext()) {
                        double next = iterator.next();
                        if (next - level > peak) {
                            iterator.remove();
                        }
                    }
                }
            } else {
                // average over all values, including the dropped ones
                double total = list.size();
                level = level * total / (total + (double) removed);
            }
        }

        return level;
    }

    /**
     * Returns null for no points. Scores are divided by the peak level, and a ratio of 1.5 or more
     * is a local maximum. The open segment prevLocalMax gathers ratios in states. It closes at the
     * last point, at a local maximum once states holds 10 ratios, or at 4 when classified AWAKE. A
     * closed segment is appended, becomes curCycle, and the next one starts at the same index.
     */
    private List<SleepPhase> detectCycles(List<? extends SleepStats> points, boolean detectedEndOfSleep) {
        if (points.isEmpty()) {
            return null;
        }
        long timeMs = timeProvider.currentTimeMillis();

        final double[] data = toValueArray(points);
        normalize(data);
        int iterations = 5;
        final int iterationsPerNoisePercent = 50;
        int localMax = 0;
        // The normalized values are all positive, so nothing is removed in the first pass and the
        // level is a mean trimmed five times at 50%.
        double peakLevel = computePeakLevel(data, iterations, iterationsPerNoisePercent);

        SleepPhase prevLocalMax = new SleepPhase();
        SleepPhase curCycle = null;
        SleepPhase prevCycle = null;
        final LinkedList<SleepPhase> cycles = new LinkedList<>();
        final LinkedList<Double> states = new LinkedList<>();
        for (int i = 0, dataLength = data.length; i < dataLength; i++) {
            double coef = data[i] / peakLevel;
            states.add(coef);
            boolean isLocalMax = coef >= 1.5;
            boolean isLocalCycleMax = isLocalMax && states.size() >= 10;
            com.brivirel.gm.data.domain.entity.SleepPhase phase = com.brivirel.gm.data.domain.entity.SleepPhase.UNKNOWN;

            prevLocalMax.setEndIndex(i);
            double meanCoef = 0.0;
            if (isLocalMax && !isLocalCycleMax) {
                meanCoef = CollectionsKt.averageOfDouble((Iterable) states);
                prevLocalMax.setCoef(meanCoef);
                phase = classifyState(prevLocalMax, curCycle);
                if (phase == com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE) {
                    isLocalCycleMax = states.size() >= 4;
                }
            }

            boolean isLastPoint = i == data.length - 1 || isLocalCycleMax;
            // A local maximum at most two points after the previous one folds the open segment
            // into curCycle, unless either side is AWAKE.
            boolean shouldUnion = i - localMax <= 2 && isLocalMax && !cycles.isEmpty() && curCycle != null &&
                    curCycle.getState() != com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE && phase != com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE;

            if (isLastPoint && !states.isEmpty()) {
                if (meanCoef == 0.0) {
                    meanCoef = CollectionsKt.averageOfDouble((Iterable) states);
                }
                prevLocalMax.setCoef(meanCoef);

                if (phase == null || phase == com.brivirel.gm.data.domain.entity.SleepPhase.UNKNOWN) {
                    prevLocalMax.setState(classifyState(prevLocalMax, curCycle));
                } else {
                    prevLocalMax.setState(phase);
                }
                cycles.add(prevLocalMax);
                prevCycle = curCycle;
                curCycle = prevLocalMax;
            }
            if (isLocalCycleMax) {
                prevLocalMax = new SleepPhase();
                prevLocalMax.setStartIndex(i);
                prevLocalMax.setEndIndex(i);
                states.clear();
                states.add(coef);
            }

            if (shouldUnion && !states.isEmpty()) {
                // This is a length-weighted merge; e.g. curCycle of length 10 at 1.0 with five
                // open ratios averaging 2.0 gives (10 + 10) / 15 ≈ 1.33.
                curCycle.setCoef((curCycle.getCoef() * curCycle.getLength() + CollectionsKt.averageOfDouble((Iterable) states) * states.size()) /
                        (curCycle.getLength() + states.size()));
                curCycle.setEndIndex(i);
                prevLocalMax.setStartIndex(i);
                //keep last peak value
                if (!states.isEmpty()) {
                    double last = states.get(states.size() - 1);
                    states.clear();
                    states.add(last);
                }
                curCycle.setState(classifyState(curCycle, prevCycle));
            }
            if (isLocalMax) {
                localMax = i;
            }
        }

        // The trailing AWAKE segment is added only when detectedEndOfSleep is true, and
        // getSleepQuality passes false.
        addLeadingAwake(cycles);
        mergeSameStates(cycles);
        if (detectedEndOfSleep) {
            addTrailingAwake(cycles);
        }
        logCycles(cycles);

        Logger.info("points analyzed [%dms]",
                (timeProvider.currentTimeMillis() - timeMs));
        return cycles;
    }

    /**
     * The lift (0.016 − min) / 0.032 + 1 is clamped to [1, 1.5]; e.g. a minimum of 0 gives 1.5,
     * and a minimum of 0.016 or more gives 1, leaving only the shift.
     */
    private void normalize(double[] data) {
        Double min = ArraysKt.min(data);
        final Double minVal = min != null ? min : 0.0;
        final int avgThreshold = 4;
        final double topCoef = 1.5;
        final double bottomCoef = 1;
        final double minAvgThreshold = 0.008;
        // scale by a factor between 1 and 1.5, then shift so the minimum equals the threshold
        double lift = minAvgThreshold - minVal + minAvgThreshold;
        lift = lift / minAvgThreshold / avgThreshold + 1;
        lift = Math.max(Math.min(lift, topCoef), bottomCoef);

        for (int i = 0, length = data.length; i < length; i++) {
            data[i] *= lift;
        }

        min = ArraysKt.min(data);
        double diff = minAvgThreshold - (min != null ? min : 0.0);
        for (int i = 0, length = data.length; i < length; i++) {
            data[i] += diff;
        }
    }

    /**
     * Below 1.5142 is DEEP, or LITE when the previous segment is LITE with a lower ratio; below 5
     * is LITE; otherwise AWAKE. First, a segment over 10 points long that follows a non-LITE
     * segment with a smaller positive ratio has its ratio raised by the root of their quotient, at
     * most 1.3 times. E.g. 1.2 after 0.6 becomes 1.56, which is LITE. Only a local copy changes.
     */
    private com.brivirel.gm.data.domain.entity.SleepPhase classifyState(SleepPhase current, final SleepPhase prev) {
        com.brivirel.gm.data.domain.entity.SleepPhase sleepPhase;
        double coef = current.getCoef();
        final double scoreThreshold = 1.5142;
        final double levelThreshold = 5;

        if (prev != null && prev.getState() != com.brivirel.gm.data.domain.entity.SleepPhase.LITE && prev.getCoef() > 0 && coef < scoreThreshold) {
            if (current.getLength() > 10) {
                double ratio = current.getCoef() / prev.getCoef();
                if (ratio > 1) {
                    final double ratioCoef = 1.3;
                    final double ratioInt = 0.85;
                    coef *= Math.max(Math.min(Math.sqrt(ratio), ratioCoef), ratioInt);
                }
            }
        }
        if (coef < scoreThreshold) {
            if (prev != null && coef > prev.getCoef() && prev.getState() == com.brivirel.gm.data.domain.entity.SleepPhase.LITE) {
                sleepPhase = com.brivirel.gm.data.domain.entity.SleepPhase.LITE;
            } else {
                sleepPhase = com.brivirel.gm.data.domain.entity.SleepPhase.DEEP;
            }
        } else if (coef < levelThreshold) {
            sleepPhase = com.brivirel.gm.data.domain.entity.SleepPhase.LITE;
        } else {
            sleepPhase = com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE;
        }
        return sleepPhase;
    }

    /**
     * Ordinals 0 and 3 return 0.0 at once. Ordinal 1 gives 0.9; ordinal 2 gives 0.7 after AWAKE,
     * 0.2 after DEEP, else 0.15. A random shift below a tenth of the base is added or subtracted
     * and the result floored at 0; e.g. 0.9 with a draw of 500 gives 0.945 or 0.855.
     */
    private double pickCoefficient(SleepPhase current, final SleepPhase prev) {
        double coef = 0.0;
        com.brivirel.gm.data.domain.entity.SleepPhase state = current.getState();
        if (state != null) {
            // the current state is matched by its ordinal
            switch (state.ordinal()) {
                case 0:
                case 3:
                    return 0.0;
                case 1:
                    coef = 0.9;
                    break;
                case 2:
                    coef = 0.15;
                    if (prev.getState() != null) {
                        switch (prev.getState()) {
                            case AWAKE:
                                coef = 0.7;
                                break;
                            case DEEP:
                                coef = 0.2;
                                break;
                            default:
                                coef = 0.15;
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        Random rnd = new Random();
        boolean inc = rnd.nextBoolean();
        double dl = (rnd.nextInt(1000) * coef) / 10000;
        coef = inc ? coef + dl : coef - dl;
        if (coef < 0) {
            coef = 0;
        }

        return coef;
    }

    /**
     * A first segment that is not AWAKE moves to start at index 1 behind an inserted AWAKE segment
     * covering 0 to 1 with coef 0.
     */
    private void addLeadingAwake(List<SleepPhase> cycles) {
        if (cycles == null || cycles.isEmpty()) {
            return;
        }

        SleepPhase firstCycle = CollectionsKt.first(cycles);
        if (firstCycle.getState() != com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE) {
            firstCycle.setStartIndex(1);
            SleepPhase cycle = new SleepPhase();
            cycle.setStartIndex(0);
            cycle.setEndIndex(1);
            cycle.setState(com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE);
            cycles.add(0, cycle);
        }
    }

    /**
     * A last segment that is not AWAKE gives its final index to a one-point AWAKE segment; e.g. 40
     * to 60 becomes 40 to 59, followed by 59 to 60.
     */
    private void addTrailingAwake(List<SleepPhase> cycles) {
        if (cycles == null || cycles.isEmpty()) {
            return;
        }
        SleepPhase lastCycle = CollectionsKt.last(cycles);
        if (lastCycle.getState() != com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE) {
            SleepPhase trailing = new SleepPhase();
            trailing.setStartIndex(lastCycle.getEndIndex() - 1);
            trailing.setEndIndex(lastCycle.getEndIndex());
            trailing.setState(com.brivirel.gm.data.domain.entity.SleepPhase.AWAKE);
            cycles.add(trailing);
            lastCycle.setEndIndex(lastCycle.getEndIndex() - 1);
        }
    }

    private double[] toValueArray(List<? extends SleepStats> sleepPoints) {
        double[] array = new double[sleepPoints.size()];
        for (int i = 0, length = sleepPoints.size(); i < length; i++) {
            array[i] = sleepPoints.get(i).getScore();
        }
        return array;
    }

    /**
     * Adjacent segments with equal states merge, weighting ratios by length; e.g. DEEP 0–4 at 1.0
     * and DEEP 4–8 at 3.0 become DEEP 0–8 at 2.0.
     */
    private void mergeSameStates(List<SleepPhase> cycles) {
        if (cycles == null || cycles.isEmpty()) {
            return;
        }
        SleepPhase prev = null;
        Iterator<SleepPhase> iterator = cycles.iterator();

        while (iterator.hasNext()) {
            if (prev == null) {
                prev = iterator.next();
            } else {
                SleepPhase current = iterator.next();
                if (current.getState() == prev.getState()) {
                    iterator.remove();
                    prev.setCoef((prev.getCoef() * prev.getLength() + current.getCoef() * current.getLength()) /
                            (prev.getLength() + current.getLength()));
                    prev.setEndIndex(current.getEndIndex());
                } else {
                    prev = current;
                }
            }
        }
    }

    private void logCycles(List<SleepPhase> cycles) {
        for (SleepPhase cycle : cycles) {
            com.brivirel.gm.data.domain.entity.SleepPhase phaseType = cycle.getState();
            String state = phaseType != null ? phaseType.getName() : null;

            Logger.info(state + " ["
                    + cycle.getStartIndex() + "-" + cycle.getEndIndex() + "]");
        }
    }

    /**
     * A segment of the score array with start and end indices, its mean ratio, and a state that
     * stays null until set; that state uses the entity enum of the same simple name, hence the
     * qualified references.
     */
    private static final class SleepPhase {

        private com.brivirel.gm.data.domain.entity.SleepPhase state;
        private int endIndex;
        private double coef;

        private int startIndex;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public double getCoef() {
            return coef;
        }

        public void setCoef(double coef) {
            this.coef = coef;
        }

        public int getLength() {
            return endIndex - startIndex;
        }

        public com.brivirel.gm.data.domain.entity.SleepPhase getState() {
            return state;
        }

        public void setState(com.brivirel.gm.data.domain.entity.SleepPhase state) {
            this.state = state;
        }
    }
}
