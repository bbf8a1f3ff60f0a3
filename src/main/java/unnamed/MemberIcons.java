/*
 * Member badge drawables: silver at index 0, gold at index 1.
 */
package unnamed;

import com.talrevio.radio.R;

public class MemberIcons { public static final int[] ICONS = {R.drawable.ic_member_silver, R.drawable.ic_member_gold}; }
