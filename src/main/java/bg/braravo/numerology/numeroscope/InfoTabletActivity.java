package bg.braravo.numerology.numeroscope;

/**
 * The info screen opened from the tablet screen; the info layout serves both screen sizes.
 */
public class InfoTabletActivity extends InfoActivity {
}
