package shared.base.common.logic.portal.recommend.logic;

/** Recommendations by the user's interests; the detail screen tells their "RCMProgram" data by this class. */
public class InterestRecommendLogic {
}
