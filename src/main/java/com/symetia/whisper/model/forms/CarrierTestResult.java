/*
 * Entity stored in carrier_test_result, extending TestResult, with one boolean flag for each
 * pairing of three frequencies (one, two, three) with seven sector values (Omni and One to Six).
 * That gives 21 flags in all, each mapped to its own column through the getters. Each flag starts
 * false on a new instance because the fields are primitives, and the remaining columns come from
 * TestResult.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "carrier_test_result")
public class CarrierTestResult extends TestResult {

	/**
	 * Field names follow freqXSectorY, where X is the frequency number and Y the sector value, so
	 * freqTwoSectorFour is frequency two on sector four.
	 */
	private boolean freqOneSectorOmni;
	private boolean freqTwoSectorOmni;
	private boolean freqThreeSectorOmni;
	private boolean freqOneSectorOne;
	private boolean freqTwoSectorOne;
	private boolean freqThreeSectorOne;
	private boolean freqOneSectorTwo;
	private boolean freqTwoSectorTwo;
	private boolean freqThreeSectorTwo;
	private boolean freqOneSectorThree;
	private boolean freqTwoSectorThree;
	private boolean freqThreeSectorThree;
	private boolean freqOneSectorFour;
	private boolean freqTwoSectorFour;
	private boolean freqThreeSectorFour;
	private boolean freqOneSectorFive;
	private boolean freqTwoSectorFive;
	private boolean freqThreeSectorFive;
	private boolean freqOneSectorSix;
	private boolean freqTwoSectorSix;
	/**
	 * There are seven sector values times three frequencies, giving 21 fields. Adding one sector
	 * means three more fields, three accessor pairs and three columns.
	 */
	private boolean freqThreeSectorSix;


	/**
	 * Column names spell the same pair in snake case, so freqOneSectorOmni maps to
	 * freq_one_sector_omni. Keep this pattern when adding a flag, because the column name is
	 * written by hand here and not derived from the property name.
	 */
	@Column(name = "freq_one_sector_omni")
	public boolean isFreqOneSectorOmni() {
		return freqOneSectorOmni;
	}
	/**
	 * Setters only assign the value; nothing checks it against the other frequencies or sectors,
	 * so any combination of the 21 flags can be stored.
	 */
	public void setFreqOneSectorOmni(boolean freqOneSectorOmni) {
		this.freqOneSectorOmni = freqOneSectorOmni;
	}
	@Column(name = "freq_two_sector_omni")
	public boolean isFreqTwoSectorOmni() {
		return freqTwoSectorOmni;
	}
	public void setFreqTwoSectorOmni(boolean freqTwoSectorOmni) {
		this.freqTwoSectorOmni = freqTwoSectorOmni;
	}
	@Column(name = "freq_three_sector_omni")
	public boolean isFreqThreeSectorOmni() {
		return freqThreeSectorOmni;
	}
	public void setFreqThreeSectorOmni(boolean freqThreeSectorOmni) {
		this.freqThreeSectorOmni = freqThreeSectorOmni;
	}
	/**
	 * Each sector group holds three accessor pairs in frequency order one, two, three; this is the
	 * first group after Omni.
	 */
	@Column(name = "freq_one_sector_one")
	public boolean isFreqOneSectorOne() {
		return freqOneSectorOne;
	}
	public void setFreqOneSectorOne(boolean freqOneSectorOne) {
		this.freqOneSectorOne = freqOneSectorOne;
	}
	@Column(name = "freq_two_sector_one")
	public boolean isFreqTwoSectorOne() {
		return freqTwoSectorOne;
	}
	public void setFreqTwoSectorOne(boolean freqTwoSectorOne) {
		this.freqTwoSectorOne = freqTwoSectorOne;
	}
	@Column(name = "freq_three_sector_one")
	public boolean isFreqThreeSectorOne() {
		return freqThreeSectorOne;
	}
	public void setFreqThreeSectorOne(boolean freqThreeSectorOne) {
		this.freqThreeSectorOne = freqThreeSectorOne;
	}
	/**
	 * No method takes a frequency and a sector as numbers, so callers must pick the accessor by
	 * name, for example isFreqThreeSectorTwo for frequency three on sector two.
	 */
	@Column(name = "freq_one_sector_two")
	public boolean isFreqOneSectorTwo() {
		return freqOneSectorTwo;
	}
	public void setFreqOneSectorTwo(boolean freqOneSectorTwo) {
		this.freqOneSectorTwo = freqOneSectorTwo;
	}
	@Column(name = "freq_two_sector_two")
	public boolean isFreqTwoSectorTwo() {
		return freqTwoSectorTwo;
	}
	public void setFreqTwoSectorTwo(boolean freqTwoSectorTwo) {
		this.freqTwoSectorTwo = freqTwoSectorTwo;
	}
	@Column(name = "freq_three_sector_two")
	public boolean isFreqThreeSectorTwo() {
		return freqThreeSectorTwo;
	}
	public void setFreqThreeSectorTwo(boolean freqThreeSectorTwo) {
		this.freqThreeSectorTwo = freqThreeSectorTwo;
	}
	@Column(name = "freq_one_sector_three")
	public boolean isFreqOneSectorThree() {
		return freqOneSectorThree;
	}
	public void setFreqOneSectorThree(boolean freqOneSectorThree) {
		this.freqOneSectorThree = freqOneSectorThree;
	}
	@Column(name = "freq_two_sector_three")
	public boolean isFreqTwoSectorThree() {
		return freqTwoSectorThree;
	}
	public void setFreqTwoSectorThree(boolean freqTwoSectorThree) {
		this.freqTwoSectorThree = freqTwoSectorThree;
	}
	@Column(name = "freq_three_sector_three")
	public boolean isFreqThreeSectorThree() {
		return freqThreeSectorThree;
	}
	public void setFreqThreeSectorThree(boolean freqThreeSectorThree) {
		this.freqThreeSectorThree = freqThreeSectorThree;
	}
	/**
	 * The Four, Five and Six groups repeat the same layout, so a change to one group's mapping
	 * usually has to be repeated in all seven.
	 */
	@Column(name = "freq_one_sector_four")
	public boolean isFreqOneSectorFour() {
		return freqOneSectorFour;
	}
	public void setFreqOneSectorFour(boolean freqOneSectorFour) {
		this.freqOneSectorFour = freqOneSectorFour;
	}
	@Column(name = "freq_two_sector_four")
	public boolean isFreqTwoSectorFour() {
		return freqTwoSectorFour;
	}
	public void setFreqTwoSectorFour(boolean freqTwoSectorFour) {
		this.freqTwoSectorFour = freqTwoSectorFour;
	}
	@Column(name = "freq_three_sector_four")
	public boolean isFreqThreeSectorFour() {
		return freqThreeSectorFour;
	}
	public void setFreqThreeSectorFour(boolean freqThreeSectorFour) {
		this.freqThreeSectorFour = freqThreeSectorFour;
	}
	@Column(name = "freq_one_sector_five")
	public boolean isFreqOneSectorFive() {
		return freqOneSectorFive;
	}
	public void setFreqOneSectorFive(boolean freqOneSectorFive) {
		this.freqOneSectorFive = freqOneSectorFive;
	}
	@Column(name = "freq_two_sector_five")
	public boolean isFreqTwoSectorFive() {
		return freqTwoSectorFive;
	}
	public void setFreqTwoSectorFive(boolean freqTwoSectorFive) {
		this.freqTwoSectorFive = freqTwoSectorFive;
	}
	@Column(name = "freq_three_sector_five")
	public boolean isFreqThreeSectorFive() {
		return freqThreeSectorFive;
	}
	public void setFreqThreeSectorFive(boolean freqThreeSectorFive) {
		this.freqThreeSectorFive = freqThreeSectorFive;
	}
	/**
	 * Sector Six is the last group; a seventh sector would take the total from 21 flags to 24.
	 */
	@Column(name = "freq_one_sector_six")
	public boolean isFreqOneSectorSix() {
		return freqOneSectorSix;
	}
	public void setFreqOneSectorSix(boolean freqOneSectorSix) {
		this.freqOneSectorSix = freqOneSectorSix;
	}
	@Column(name = "freq_two_sector_six")
	public boolean isFreqTwoSectorSix() {
		return freqTwoSectorSix;
	}
	public void setFreqTwoSectorSix(boolean freqTwoSectorSix) {
		this.freqTwoSectorSix = freqTwoSectorSix;
	}
	@Column(name = "freq_three_sector_six")
	public boolean isFreqThreeSectorSix() {
		return freqThreeSectorSix;
	}
	/**
	 * Primitive boolean setters cannot receive null, so every flag in this class is always either
	 * true or false.
	 */
	public void setFreqThreeSectorSix(boolean freqThreeSectorSix) {
		this.freqThreeSectorSix = freqThreeSectorSix;
	}

}
