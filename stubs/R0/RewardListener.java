// Stand-in for the ads SDK's listener of a rewarded ad's earned reward.
package R0;

public interface RewardListener {
    void onUserEarnedReward(int amount);
}
