/*
 * A sprite built from an image name that also carries public physics body, shape and mass data,
 * plus engine, transmission and steering values.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.nodes.CCSprite;
import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.Body;

public class RacingCar extends CCSprite {
	public Body _carBody;
	public Shape _carFixture;
	public MassData _carMass;
	public float _carEnginePower, _carEngineSpeed;
	public float _carGBTransmission, _carSteeringAngle;
	
	public RacingCar(String name) {
		super(name);
	}
}
