/*
 * Contest for ball spotters. The trainer gives each contestant the training images, and evaluate
 * scores it on the contest images. Both lists come from the shared BallTrainingImages instance.
 */
package prophecy.e.e09;

import java.io.IOException;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.Trainer;

public class SpotTheBall extends Contest<ObjectSpotter> {

	private List<TrainingImage> trainingImages;
	private List<TrainingImage> contestImages;

	public SpotTheBall() throws IOException {
		super(ObjectSpotter.class);
		this.trainingImages = BallTrainingImages.get().getTrainingImages();
		this.contestImages = BallTrainingImages.get().getContestImages();
		setTrainer(new Trainer<ObjectSpotter>() {
			public void train(ObjectSpotter contestant) {
				contestant.train(trainingImages);
			}
		});
	}
	
	@Override
	public double evaluate(ObjectSpotter contestant) {
		int score = 0;
		for (TrainingImage image : this.contestImages) {
			// Each correct yes or no answer adds one point; ByPalette, which always says false,
			// scores one point per image without a ball.
			if (image.containsObject == contestant.objectSpotted(image.image).asBoolean()) {
				score++;
			}
		}
		return score;
	}

}
