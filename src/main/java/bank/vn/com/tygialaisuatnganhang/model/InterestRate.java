/*
 * Holds one row of interest-rate data: an ID and a crawlingDay string, plus sixteen float rates.
 * One rate, noPeriod, has no fixed term, and fifteen cover month bands from zeroToOneMonth up to
 * twentyFourToThirtySixMonth. Every field is package-visible and has a matching getter and setter,
 * so an object can be filled field by field and read back unchanged.
 */
package bank.vn.com.tygialaisuatnganhang.model;

public class InterestRate {
    /**
     * Both are free text; no date format is parsed or checked for crawlingDay.
     */
    String ID, crawlingDay;
    /**
     * Primitive floats cannot be null, so a rate that was never set reads as 0.0f and looks the
     * same as a real zero rate.
     */
    float noPeriod,
        zeroToOneMonth,
        oneToTwoMonth,
        twoToThreeMonth,
        threeToFourMonth,
        fourToFiveMonth,
        fiveToSixMonth,
        sixToSevenMonth,
        sevenToEightMonth,
        eightToNineMonth,
        nineToTenMonth,
        tenToElevenMonth,
        elevenToTwelveMonth,
        twelveToEighteenMonth,
        eighteenMonthToTwentyFourMonth,
        twentyFourToThirtySixMonth;

    /**
     * Each rate's getter and setter follows one pattern: it returns or stores the field as is,
     * with no range check, so negative or NaN values pass through.
     */
    public float getNoPeriod() {
        return noPeriod;
    }

    public void setNoPeriod(float noPeriod) {
        this.noPeriod = noPeriod;
    }

    public float getZeroToOneMonth() {
        return zeroToOneMonth;
    }

    public void setZeroToOneMonth(float zeroToOneMonth) {
        this.zeroToOneMonth = zeroToOneMonth;
    }

    public float getOneToTwoMonth() {
        return oneToTwoMonth;
    }

    public void setOneToTwoMonth(float oneToTwoMonth) {
        this.oneToTwoMonth = oneToTwoMonth;
    }

    public float getTwoToThreeMonth() {
        return twoToThreeMonth;
    }

    public void setTwoToThreeMonth(float twoToThreeMonth) {
        this.twoToThreeMonth = twoToThreeMonth;
    }

    public float getThreeToFourMonth() {
        return threeToFourMonth;
    }

    public void setThreeToFourMonth(float threeToFourMonth) {
        this.threeToFourMonth = threeToFourMonth;
    }

    public float getFourToFiveMonth() {
        return fourToFiveMonth;
    }

    public void setFourToFiveMonth(float fourToFiveMonth) {
        this.fourToFiveMonth = fourToFiveMonth;
    }

    public float getFiveToSixMonth() {
        return fiveToSixMonth;
    }

    public void setFiveToSixMonth(float fiveToSixMonth) {
        this.fiveToSixMonth = fiveToSixMonth;
    }

    public float getSixToSevenMonth() {
        return sixToSevenMonth;
    }

    public void setSixToSevenMonth(float sixToSevenMonth) {
        this.sixToSevenMonth = sixToSevenMonth;
    }

    public float getSevenToEightMonth() {
        return sevenToEightMonth;
    }

    public void setSevenToEightMonth(float sevenToEightMonth) {
        this.sevenToEightMonth = sevenToEightMonth;
    }

    public float getEightToNineMonth() {
        return eightToNineMonth;
    }

    public void setEightToNineMonth(float eightToNineMonth) {
        this.eightToNineMonth = eightToNineMonth;
    }

    public float getNineToTenMonth() {
        return nineToTenMonth;
    }

    public void setNineToTenMonth(float nineToTenMonth) {
        this.nineToTenMonth = nineToTenMonth;
    }

    public float getTenToElevenMonth() {
        return tenToElevenMonth;
    }

    public void setTenToElevenMonth(float tenToElevenMonth) {
        this.tenToElevenMonth = tenToElevenMonth;
    }

    public float getElevenToTwelveMonth() {
        return elevenToTwelveMonth;
    }

    public void setElevenToTwelveMonth(float elevenToTwelveMonth) {
        this.elevenToTwelveMonth = elevenToTwelveMonth;
    }

    public float getTwelveToEighteenMonth() {
        return twelveToEighteenMonth;
    }

    public void setTwelveToEighteenMonth(float twelveToEighteenMonth) {
        this.twelveToEighteenMonth = twelveToEighteenMonth;
    }

    /**
     * These accessor names copy the field name exactly, extra Month words included. Renaming the
     * field means renaming both accessors to keep the pattern.
     */
    public float getEighteenMonthToTwentyFourMonth() {
        return eighteenMonthToTwentyFourMonth;
    }

    public void setEighteenMonthToTwentyFourMonth(float eighteenMonthToTwentyFourMonth) {
        this.eighteenMonthToTwentyFourMonth = eighteenMonthToTwentyFourMonth;
    }

    public float getTwentyFourToThirtySixMonth() {
        return twentyFourToThirtySixMonth;
    }

    public void setTwentyFourToThirtySixMonth(float twentyFourToThirtySixMonth) {
        this.twentyFourToThirtySixMonth = twentyFourToThirtySixMonth;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter iD differs from the field ID only in case, so the plain assignment reaches the
     * field without this.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getCrawlingDay() {
        return crawlingDay;
    }

    /**
     * Stores the string as given; null and empty values are accepted.
     */
    public void setCrawlingDay(String crawlingDay) {
        this.crawlingDay = crawlingDay;
    }

}
