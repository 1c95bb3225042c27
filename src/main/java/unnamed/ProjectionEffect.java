/*
 * Renders a bitmap as a shaded projection onto a sphere, a cone or a cube view, chosen by the
 * EffectType given to the constructor. applyToBitmap forwards to mapBitmap, which dispatches to
 * one private routine. Each routine takes a centred copy via cropCenter, reads its pixels into an
 * array, samples the source for each output pixel through the inherited getInterpolatedPixel, then
 * writes the array into a new blank bitmap and recycles the copy. The shadow and softEdges fields
 * affect only the sphere.
 */
package unnamed;

import android.graphics.Bitmap;

public class ProjectionEffect extends Effect {
	public boolean softEdges = false;
	public boolean shadow = true;

	public ProjectionEffect(EffectType effectType) {
		this.type = effectType;
	}

	private Bitmap mapToCone(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		try {
			// Get a full-size copy
			Bitmap croppedBitmap = cropCenter(inBitmap, inBitmap.getWidth(), inBitmap.getHeight());

			int inWidth = croppedBitmap.getWidth();
			int inHeight = croppedBitmap.getHeight();
			int[] inPixels = new int[inWidth * inHeight];
			croppedBitmap.getPixels(inPixels, 0, inWidth, 0, 0, inWidth, inHeight);

			// The radius makes half the circumference, pi*radius, equal the source width. Width
			// 628 and height 400 give a radius of about 200, a cone height of about 133 and a
			// 399x534 output.
			float radius = inWidth / (float)Math.PI;
			float coneHeight = 2 * radius / 3f;

			int outWidth = (int)radius * 2 + 1;
			int outHeight = (int)coneHeight + inHeight + 1;

			workBitmap = BitmapUtils.createBlankBitmap(outWidth, outHeight);
			int[] outPixels = new int[outWidth * outHeight];
			workBitmap.getPixels(outPixels, 0, outWidth, 0, 0, outWidth, outHeight);

			// Maps the image onto the cone
			for (int y = 0; y < outHeight; y++) {
				for (int x = 0; x < outWidth; x++) {
					// Check if inside cone
					float upperBoundY = outHeight - (outHeight * x / (float)(outWidth / 2));
					float lowerBoundY = -outHeight + (outHeight * x / (float)(outWidth / 2));

					if (y >= upperBoundY - 1 && y >= lowerBoundY - 1) {
						float distFromZAxis = y * radius / (outHeight - 1);

						// Get x angle
						float xAngle = (float)Math.acos(Math.min(1, (radius - x) / distFromZAxis));

						// Get y angle
						float yOffset = (float)(y - Math.abs(y * coneHeight / (outHeight - 1) * Math.sin(xAngle)));

						// The sample row is lifted by up to the cone height scaled to this row,
						// most where sin(xAngle) is 1, which curves each row; samples lifted
						// outside the source leave the pixel untouched.
						if (yOffset >= 0 && yOffset < inHeight) {
							// The row radius grows from 0 at the apex to radius at the bottom.
							// xAngle runs from 0 at the left rim to pi at the right, and times
							// that radius it becomes an arc length. That arc is added to a border
							// starting at the source centre and reaching 0 on the bottom row, so
							// the bottom row spans the full source width.
							float xBorderSample = inWidth/2f - (float)inWidth*y/2f/(outHeight-1);
							outPixels[y * outWidth + x] = getInterpolatedPixel(inPixels, inWidth, inHeight, xBorderSample + xAngle * distFromZAxis, yOffset, outPixels[y*outWidth + x]);

							// Side shading, softened by a third
							float slopeRatio = Math.abs(radius - x) / distFromZAxis;
							// Shading is 1 minus the cube of the slope ratio, then moved a third
							// of the way back to 1: a ratio of 0.5 gives 0.875 and then about
							// 0.92, and the rim ends at 1/3.
							slopeRatio = 1 - slopeRatio * (slopeRatio * slopeRatio);
							slopeRatio += (1 - slopeRatio) / 3f;

							// One pixel antialiasing on edges of cone
							float alpha;
							// The left half measures from upperBoundY and the right half from
							// lowerBoundY, matching the line that bounds each half; a pixel 0.3
							// outside keeps 70 percent of its alpha.
							if (x < radius && y < upperBoundY) {
								alpha = 1f - (upperBoundY - y);
							} else if (x > radius && y < lowerBoundY) {
								alpha = 1f - (lowerBoundY - y);
							} else if (yOffset > inHeight - 1) {
								alpha = inHeight - yOffset;
							} else {
								alpha = 1;
							}

							if (alpha >= 0 && alpha < 1) {
								int pixel = outPixels[y * outWidth + x];
								int red = pixel >> 16 & 0xff;
								int green = pixel >> 8 & 0xff;
								int blue = pixel & 0xff;
								int alphaChannel = (int)(alpha * (pixel >> 24 & 0xff));
								if (slopeRatio >= 0 && slopeRatio < 1) {
									red = (int)(red * slopeRatio);
									green = (int)(green * slopeRatio);
									blue = (int)(blue * slopeRatio);
								}
								outPixels[y * outWidth + x] = alphaChannel << 24 & 0xff000000 | red << 16 & 0xff0000 | green << 8 & 0xff00 | blue & 0xff;
							} else if (slopeRatio >= 0 && slopeRatio < 1) {
								int pixel = outPixels[y * outWidth + x];
								outPixels[y * outWidth + x] = (pixel & 0xff000000)
										| (int)((pixel >> 16 & 0xff) * slopeRatio) << 16 & 0xff0000
										| (int)((pixel >> 8 & 0xff) * slopeRatio) << 8 & 0xff00
										| (int)((pixel & 0xff) * slopeRatio) & 0xff;
							}
						}
					}
				}
			}

			croppedBitmap.recycle();
			workBitmap.setPixels(outPixels, 0, outWidth, 0, 0, outWidth, outHeight);
		} catch (Exception e) {}
		return workBitmap;
	}

	private Bitmap mapToCube(Bitmap inBitmap) {
		int inputSize;
		float diameter;
		int faceSize;
		float base;
		Bitmap croppedBitmap;
		int[] inPixels;
		Bitmap workBitmap;
		try {
			// For a 600 square input, diameter is 300, faceSize 400 and base 100, giving a 400x400
			// output; the integer division happens before conversion to float.
			inputSize = Math.min(inBitmap.getWidth(), inBitmap.getHeight());
			diameter = inputSize / 2;
			faceSize = inputSize * 4 / 6;
			base = inputSize / 6;

			// Get cropped square copy
			croppedBitmap = cropCenter(inBitmap, inputSize, inputSize);

			inPixels = new int[inputSize * inputSize];
			croppedBitmap.getPixels(inPixels, 0, inputSize, 0, 0, inputSize, inputSize);

			workBitmap = BitmapUtils.createBlankBitmap(faceSize, faceSize);
		} catch (Exception e) {
			// If cropping or allocation fails, the input bitmap itself is returned rather than a
			// new one.
			return inBitmap;
		}
		try {
			int[] outputPixels = new int[faceSize * faceSize];
			workBitmap.getPixels(outputPixels, 0, faceSize, 0, 0, faceSize, faceSize);

			for (int y = 0; y < faceSize; y++) {
				for (int x = 0; x < faceSize; x++) {
					//Parallelogram
					if (x < diameter && y >= base) {
						outputPixels[y * faceSize + x] = getInterpolatedPixel(inPixels, inputSize, inputSize, x, diameter + (y - base), outputPixels[y*faceSize + x]);
						continue;
					}
					// These two diagonals cut off the top-left and bottom-right corners, which
					// stay blank.
					if (y < base - x || y > inputSize + base - x) {
						continue;
					}

					// Default: outside the source image
					float xSample = -1;
					float ySample = -1;
					// Face shading factor
					float beyondEdge = 1;

					// Shape lines up right sides
					if (x >= diameter) {
						// Right face: x 300 to 399 samples 300 to 597, a threefold stretch, and is
						// sheared so the sample row rises with x. Its shading runs from 2/3 next
						// to the front face up to 1.
						xSample = diameter + (x - diameter) * diameter / base;
						ySample = y - base + x;
						beyondEdge = ((2f + ((x - diameter)/base)) / 3);
					}

					// Shape lines up top sides
					if (y < base && x + y < faceSize) {
						// Shear distortion on top parallelogram
						xSample = x - base + y;
						// Top face: rows above base are stretched threefold vertically and sheared
						// sideways. It is tested after the right face, so it wins where both
						// apply, and its shading falls from 1 at row 0 to about 2/3 at base.
						ySample = y * diameter / base;
						beyondEdge = ((2f + ((base - y)/base)) / 3);
					}

					if (xSample >= 0 && xSample < inputSize && ySample >= 0 && ySample < inputSize) {
						outputPixels[y * faceSize + x] = getInterpolatedPixel(inPixels, inputSize, inputSize, xSample, ySample, outputPixels[y * faceSize + x]);
					}

					// Darken the side faces
					if (beyondEdge >= 0 && beyondEdge < 1) {
						int pixel = outputPixels[y * faceSize + x];
						outputPixels[y * faceSize + x] = (pixel & 0xff000000)
								| (int)((pixel >> 16 & 0xff) * beyondEdge) << 16 & 0xff0000
								| (int)((pixel >> 8 & 0xff) * beyondEdge) << 8 & 0xff00
								| (int)((pixel & 0xff) * beyondEdge) & 0xff;
					}
				}
			}

			croppedBitmap.recycle();
			workBitmap.setPixels(outputPixels, 0, faceSize, 0, 0, faceSize, faceSize);
		} catch (Exception e) {}
		return workBitmap;
	}

	private Bitmap mapToSphere(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		try {
			int inputSize = Math.min(inBitmap.getWidth(), inBitmap.getHeight());
			// For a 628 input, radius is about 199.9, the integer radius 199, outSize 399, and the
			// fade ring starts at distance 198.
			float radius = inputSize / (float)Math.PI;
			int coneToBaseRatio = (int)radius;
			int radiusSquared = coneToBaseRatio * coneToBaseRatio;
			float antiAliasRadiusSquared = ((int)radius-1)*((int)radius-1);
			int outSize = (int)radius * 2 + 1;

			// Get cropped square copy
			Bitmap croppedInBitmap = cropCenter(inBitmap, inputSize, inputSize);

			int[] inputPixels = new int[inputSize * inputSize];
			croppedInBitmap.getPixels(inputPixels, 0, inputSize, 0, 0, inputSize, inputSize);

			workBitmap = BitmapUtils.createBlankBitmap(outSize, outSize);
			int[] outputPixels = new int[outSize*outSize];
			workBitmap.getPixels(outputPixels, 0, outSize, 0, 0, outSize, outSize);
			
			//Calculate min map adjustment
			float minXAdj = 0, minYAdj = 0;
			// Arcsin turns distance from the centre into arc length on the sphere, so samples
			// reach about radius plus or minus inputSize/2. For 628 they would start near -114;
			// this pass finds that minimum so the second pass can shift samples to about 0..628.
			for (int j2=0; j2<outSize; j2++) {
				for (int i2=0; i2<outSize; i2++) {
					float x2 = i2 - (radius), y2 = j2 - (radius);
					float r2 = x2*x2 + y2*y2;
					if (r2 < radiusSquared) {
						// Scale radius to fill nicely into output image
						float scaledRadius = (float)Math.asin((float)Math.sqrt(r2)/radius)*radius;
						float theta = (float)Math.atan2(y2, x2);
						
						float xAdj = (float)Math.cos(theta)*scaledRadius + radius;
						float yAdj = (float)Math.sin(theta)*scaledRadius + radius;
						if (xAdj < minXAdj) {
							minXAdj = xAdj;
						}
						if (yAdj < minYAdj) {
							minYAdj = yAdj;
							// A new vertical minimum also skips the next column
							i2++;
						}
					}
				}
			}

			// Map sphere image to circle
			for (int j=0; j<outSize; j++) {
				for (int i=0; i<outSize; i++) {
					float x = i - (radius), y = j - (radius);
					float r = x*x + y*y;
					if (r < radiusSquared) {
						// Scale radius to fill nicely into output image
						float scaledRadius = radius * (float)Math.asin((float)Math.sqrt(r)/radius);
						float theta = (float)Math.atan2(y, x);
						
						float srcX = (float)Math.cos(theta)*scaledRadius + radius - minXAdj;
						float srcY = (float)Math.sin(theta)*scaledRadius + radius - minYAdj;

						outputPixels[j*outSize + i] = getInterpolatedPixel(inputPixels, inputSize, inputSize, srcX, srcY, outputPixels[j*outSize + i]);

						// Fade the outermost ring
						if (r >= antiAliasRadiusSquared) {
							float dist = (float)Math.sqrt(r);
							int pixel = outputPixels[j*outSize + i];
							outputPixels[j*outSize + i] = (int)((1f - (dist - (int)dist)) * (pixel >> 24 & 0xff)) << 24 & 0xff000000
									| pixel & 0xffffff;
						}

						// Simple shading, darker towards the rim
						float shade = (1.1f - (7f * scaledRadius/4f)/inputSize);
						if (softEdges) {
							shade += (1 - shade)*3f/4f;
						}
						if (shadow && shade >= 0 && shade < 1) {
							int pixel = outputPixels[j*outSize + i];
							outputPixels[j*outSize + i] = (pixel & 0xff000000)
									| (int)((pixel >> 16 & 0xff) * shade) << 16 & 0xff0000
									| (int)((pixel >> 8 & 0xff) * shade) << 8 & 0xff00
									| (int)((pixel & 0xff) * shade) & 0xff;
						}
					}
				}
			}

			croppedInBitmap.recycle();
			workBitmap.setPixels(outputPixels, 0, outSize, 0, 0, outSize, outSize);
		} catch (Exception e) {}

		return workBitmap;
	}

	/**
	 * Get a region of the given size from the center of a Bitmap,
	 * or a copy of the whole Bitmap if cropping fails
	 * 
	 * @return Cropped Bitmap
	 */
	private Bitmap cropCenter(Bitmap inBitmap, int width, int height) {
		Bitmap workBitmap = null;
		try {
			int imgWidth = inBitmap.getWidth();
			int imgHeight = inBitmap.getHeight();
			int offsetX = 0;
			int offsetY = 0;

			// Only the longer axis gets an offset, so a square input is cropped from its top-left
			// corner.
			if (imgWidth > imgHeight) {
				offsetX = (imgWidth - width) / 2;
			} else if (imgHeight > imgWidth) {
				offsetY = (imgHeight - height) / 2;
			}
			workBitmap = BitmapUtils.cropRegion(inBitmap, offsetX, offsetY, width, height);
		} catch (Exception e) {
			workBitmap = null;
		}
		if (workBitmap == null) {
			workBitmap = BitmapUtils.copyBitmap(inBitmap);
		}
		return workBitmap;
	}

	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		return mapBitmap(inBitmap, type);
	}

	/**
	 * Map a bitmap onto a sphere/cone/cube
	 */
	public Bitmap mapBitmap(Bitmap inBitmap, EffectType mapType) {
		Bitmap outBitmap = null;

		if (mapType == EffectType.MapSphere) {
			outBitmap = mapToSphere(inBitmap);
		} else if (mapType == EffectType.MapCone1) {
			outBitmap = mapToCone(inBitmap);
		} else if (mapType == EffectType.MapCube1) {
			outBitmap = mapToCube(inBitmap);
		}

		return outBitmap;
	}
}
