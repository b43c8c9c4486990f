/*
 * Holds fourteen static integer ids under positional names, then gives each one a second,
 * descriptive name that copies its value.
 */
package com.radiusnetworks.flybuy.sdk.livestatus;

public abstract class LiveStatusViewIds {
    public static int firstId = 2131362075;
    public static int secondId = 2131362076;
    public static int thirdId = 2131362077;
    public static int fourthId = 2131362078;
    public static int fifthId = 2131362079;
    public static int sixthId = 2131362080;
    public static int seventhId = 2131362081;
    public static int eighthId = 2131362082;
    /**
     * The values are not one contiguous run: they jump after eighthId and after tenthId, so an id
     * cannot be found by adding an offset to firstId.
     */
    public static int ninthId = 2131362095;
    public static int tenthId = 2131362096;
    public static int eleventhId = 2131362383;
    public static int twelfthId = 2131362385;
    public static int thirteenthId = 2131362386;
    public static int fourteenthId = 2131362387;

    // The names LiveStatusViewModel reads: sorted, they take the ids above in ascending order.
    public static int displayNameText = firstId;
    /**
     * Each alias copies its positional field once, during class initialization, so reassigning a
     * positional field later does not change its alias.
     */
    public static int estimatedReadyTimeLabel = secondId;
    public static int estimatedReadyTimeText = thirdId;
    public static int orderIdLabel = fourthId;
    public static int orderIdText = fifthId;
    public static int orderStatusText = sixthId;
    public static int placedIcon = seventhId;
    public static int placedIndicator = eighthId;
    public static int preparingConnector = ninthId;
    public static int preparingIcon = tenthId;
    public static int preparingIndicator = eleventhId;
    public static int readyConnector = twelfthId;
    public static int readyIcon = thirteenthId;
    public static int readyIndicator = fourteenthId;
}
