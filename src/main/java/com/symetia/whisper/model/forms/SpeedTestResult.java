/*
 * Persists one speed test result as 21 nullable decimal readings, laid out as three frequencies
 * (one, two, three) across seven sectors (omni, then one to six). It extends TestResult, whose
 * TABLE_PER_CLASS mapping puts the inherited id, MS006 link, test group call link and comment into
 * the speed_test_result table alongside these columns. All mapping and validation annotations sit
 * on the getters, so Hibernate reads and writes state through each getter and setter pair rather
 * than the fields. Every reading shares the same column shape and range rule, so a new reading
 * should copy an existing pair and change only its names.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.validator.BigDecimalRange;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * TestResult is abstract and uses table-per-class inheritance, so this table must carry every
 * inherited column itself and no parent table is joined when a row is loaded.
 */
@Entity
@Table(name = "speed_test_result")
public class SpeedTestResult extends TestResult {
    /**
     * Fields come in groups of three, one per frequency, for each sector in turn; they carry no
     * annotations because the mapping is read from the getters.
     */
    private BigDecimal freqOneSectorOmniSpeed;

    private BigDecimal freqTwoSectorOmniSpeed;

    private BigDecimal freqThreeSectorOmniSpeed;

    private BigDecimal freqOneSectorOneSpeed;

    private BigDecimal freqTwoSectorOneSpeed;

    private BigDecimal freqThreeSectorOneSpeed;

    private BigDecimal freqOneSectorTwoSpeed;

    private BigDecimal freqTwoSectorTwoSpeed;

    private BigDecimal freqThreeSectorTwoSpeed;

    private BigDecimal freqOneSectorThreeSpeed;

    private BigDecimal freqTwoSectorThreeSpeed;

    private BigDecimal freqThreeSectorThreeSpeed;

    private BigDecimal freqOneSectorFourSpeed;

    private BigDecimal freqTwoSectorFourSpeed;

    private BigDecimal freqThreeSectorFourSpeed;

    private BigDecimal freqOneSectorFiveSpeed;

    private BigDecimal freqTwoSectorFiveSpeed;

    private BigDecimal freqThreeSectorFiveSpeed;

    private BigDecimal freqOneSectorSixSpeed;

    private BigDecimal freqTwoSectorSixSpeed;

    private BigDecimal freqThreeSectorSixSpeed;

    /**
     * Precision 12 with scale 4 leaves eight digits before the point and four after, so the
     * largest storable value is 99999999.9999, which is exactly the validator's max; for example
     * 12345678.1234 fits while 100000000 fails validation before reaching the column. Keep the two
     * limits in step if either changes.
     */
    @Column(name = "freq_one_sector_omni_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorOmniSpeed() {
        return freqOneSectorOmniSpeed;
    }

    /**
     * Setters store the reference as given, with no rounding or range check of their own; the
     * limits sit on the getter and apply when validation runs.
     */
    public void setFreqOneSectorOmniSpeed(BigDecimal freqOneSectorOmniSpeed) {
        this.freqOneSectorOmniSpeed = freqOneSectorOmniSpeed;
    }

    /**
     * Each column name spells out frequency then sector, matching the property name, so all 21
     * columns stay distinct.
     */
    @Column(name = "freq_two_sector_omni_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorOmniSpeed() {
        return freqTwoSectorOmniSpeed;
    }

    public void setFreqTwoSectorOmniSpeed(BigDecimal freqTwoSectorOmniSpeed) {
        this.freqTwoSectorOmniSpeed = freqTwoSectorOmniSpeed;
    }

    @Column(name = "freq_three_sector_omni_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorOmniSpeed() {
        return freqThreeSectorOmniSpeed;
    }

    public void setFreqThreeSectorOmniSpeed(BigDecimal freqThreeSectorOmniSpeed) {
        this.freqThreeSectorOmniSpeed = freqThreeSectorOmniSpeed;
    }

    /**
     * From here the sector in the name is numbered, one to six, each with the same three-frequency
     * pattern as the omni group above.
     */
    @Column(name = "freq_one_sector_one_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorOneSpeed() {
        return freqOneSectorOneSpeed;
    }

    public void setFreqOneSectorOneSpeed(BigDecimal freqOneSectorOneSpeed) {
        this.freqOneSectorOneSpeed = freqOneSectorOneSpeed;
    }

    /**
     * nullable = true lets a row be saved with any reading left null, so a result may hold any
     * subset of the 21 readings.
     */
    @Column(name = "freq_two_sector_one_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorOneSpeed() {
        return freqTwoSectorOneSpeed;
    }

    public void setFreqTwoSectorOneSpeed(BigDecimal freqTwoSectorOneSpeed) {
        this.freqTwoSectorOneSpeed = freqTwoSectorOneSpeed;
    }

    @Column(name = "freq_three_sector_one_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorOneSpeed() {
        return freqThreeSectorOneSpeed;
    }

    public void setFreqThreeSectorOneSpeed(BigDecimal freqThreeSectorOneSpeed) {
        this.freqThreeSectorOneSpeed = freqThreeSectorOneSpeed;
    }

    @Column(name = "freq_one_sector_two_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorTwoSpeed() {
        return freqOneSectorTwoSpeed;
    }

    public void setFreqOneSectorTwoSpeed(BigDecimal freqOneSectorTwoSpeed) {
        this.freqOneSectorTwoSpeed = freqOneSectorTwoSpeed;
    }

    @Column(name = "freq_two_sector_two_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorTwoSpeed() {
        return freqTwoSectorTwoSpeed;
    }

    public void setFreqTwoSectorTwoSpeed(BigDecimal freqTwoSectorTwoSpeed) {
        this.freqTwoSectorTwoSpeed = freqTwoSectorTwoSpeed;
    }

    @Column(name = "freq_three_sector_two_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorTwoSpeed() {
        return freqThreeSectorTwoSpeed;
    }

    /**
     * min = 0 rejects negative readings, while zero itself passes.
     */
    public void setFreqThreeSectorTwoSpeed(BigDecimal freqThreeSectorTwoSpeed) {
        this.freqThreeSectorTwoSpeed = freqThreeSectorTwoSpeed;
    }

    @Column(name = "freq_one_sector_three_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorThreeSpeed() {
        return freqOneSectorThreeSpeed;
    }

    /**
     * Passing null clears the reading, which is then stored as SQL NULL in
     * freq_one_sector_three_speed.
     */
    public void setFreqOneSectorThreeSpeed(BigDecimal freqOneSectorThreeSpeed) {
        this.freqOneSectorThreeSpeed = freqOneSectorThreeSpeed;
    }

    @Column(name = "freq_two_sector_three_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorThreeSpeed() {
        return freqTwoSectorThreeSpeed;
    }

    public void setFreqTwoSectorThreeSpeed(BigDecimal freqTwoSectorThreeSpeed) {
        this.freqTwoSectorThreeSpeed = freqTwoSectorThreeSpeed;
    }

    @Column(name = "freq_three_sector_three_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorThreeSpeed() {
        return freqThreeSectorThreeSpeed;
    }

    public void setFreqThreeSectorThreeSpeed(BigDecimal freqThreeSectorThreeSpeed) {
        this.freqThreeSectorThreeSpeed = freqThreeSectorThreeSpeed;
    }

    /**
     * Values keep their own BigDecimal scale in memory; the column's scale of 4 governs how many
     * fraction digits the database holds.
     */
    @Column(name = "freq_one_sector_four_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorFourSpeed() {
        return freqOneSectorFourSpeed;
    }

    public void setFreqOneSectorFourSpeed(BigDecimal freqOneSectorFourSpeed) {
        this.freqOneSectorFourSpeed = freqOneSectorFourSpeed;
    }

    @Column(name = "freq_two_sector_four_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorFourSpeed() {
        return freqTwoSectorFourSpeed;
    }

    public void setFreqTwoSectorFourSpeed(BigDecimal freqTwoSectorFourSpeed) {
        this.freqTwoSectorFourSpeed = freqTwoSectorFourSpeed;
    }

    @Column(name = "freq_three_sector_four_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorFourSpeed() {
        return freqThreeSectorFourSpeed;
    }

    public void setFreqThreeSectorFourSpeed(BigDecimal freqThreeSectorFourSpeed) {
        this.freqThreeSectorFourSpeed = freqThreeSectorFourSpeed;
    }

    /**
     * Compare readings with compareTo rather than equals, since BigDecimal equals also compares
     * scale: 1.5 and 1.5000 differ under equals but compareTo returns 0.
     */
    @Column(name = "freq_one_sector_five_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorFiveSpeed() {
        return freqOneSectorFiveSpeed;
    }

    public void setFreqOneSectorFiveSpeed(BigDecimal freqOneSectorFiveSpeed) {
        this.freqOneSectorFiveSpeed = freqOneSectorFiveSpeed;
    }

    @Column(name = "freq_two_sector_five_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorFiveSpeed() {
        return freqTwoSectorFiveSpeed;
    }

    public void setFreqTwoSectorFiveSpeed(BigDecimal freqTwoSectorFiveSpeed) {
        this.freqTwoSectorFiveSpeed = freqTwoSectorFiveSpeed;
    }

    @Column(name = "freq_three_sector_five_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorFiveSpeed() {
        return freqThreeSectorFiveSpeed;
    }

    public void setFreqThreeSectorFiveSpeed(BigDecimal freqThreeSectorFiveSpeed) {
        this.freqThreeSectorFiveSpeed = freqThreeSectorFiveSpeed;
    }

    @Column(name = "freq_one_sector_six_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqOneSectorSixSpeed() {
        return freqOneSectorSixSpeed;
    }

    /**
     * Under property access Hibernate needs both a getter and a setter for each mapped property,
     * so every reading keeps this pair.
     */
    public void setFreqOneSectorSixSpeed(BigDecimal freqOneSectorSixSpeed) {
        this.freqOneSectorSixSpeed = freqOneSectorSixSpeed;
    }

    @Column(name = "freq_two_sector_six_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqTwoSectorSixSpeed() {
        return freqTwoSectorSixSpeed;
    }

    public void setFreqTwoSectorSixSpeed(BigDecimal freqTwoSectorSixSpeed) {
        this.freqTwoSectorSixSpeed = freqTwoSectorSixSpeed;
    }

    /**
     * Last of the 21 properties; any reading added after it needs its own column name plus the
     * same precision, scale and range as the rest.
     */
    @Column(name = "freq_three_sector_six_speed", precision = 12, scale = 4, nullable = true)
    @BigDecimalRange(min = 0, max = 99999999.9999)
    public BigDecimal getFreqThreeSectorSixSpeed() {
        return freqThreeSectorSixSpeed;
    }

    public void setFreqThreeSectorSixSpeed(BigDecimal freqThreeSectorSixSpeed) {
        this.freqThreeSectorSixSpeed = freqThreeSectorSixSpeed;
    }
}
