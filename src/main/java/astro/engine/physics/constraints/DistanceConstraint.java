package astro.engine.physics.constraints;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.RigidBody;

public class DistanceConstraint extends Constraint {

    // Distance between the two bodies
    public float Distance;
    
    public DistanceConstraint(RigidBody bodyA, RigidBody bodyB, float distance) {
        super(bodyA, bodyB);
        Distance = distance;
    }
    
    @Override
    public void solve(float dt) {
        solve(bodyA, bodyB, Distance, dt);
    }
    
    // Solve the constraint between two bodies
    public static void solve(RigidBody bodyA, RigidBody bodyB, float distance, float dt) {
        // Axis from A to B; its length is the current separation.
        Vector2d axis = bodyB.getPosition().sub(bodyA.getPosition());
        float currentDistance = axis.magnitude();
        // Coinciding bodies give no axis to push along, and a frame with no time passed has no
        // error to close.
        if (currentDistance == 0 || dt == 0) return;
        Vector2d unitAxis = axis.mulScalar(1 / currentDistance);
        
        // Relative velocity in the direction of the axis
        float relVelocity = bodyB.Velocity.sub(bodyA.Velocity).dot(unitAxis);
        float relDistance = currentDistance - distance;
        
        // Sums the velocity and the velocity that closes the position error within dt. E.g.
        // separation 5, Distance 3, relative velocity 0 and dt 1 gives remove 2; with inverse
        // masses 1 and 1 the impulse is 1 along the axis.
        float remove = relVelocity + relDistance / dt;
        
        // The correction is shared between the bodies by inverse mass, so a lighter body moves
        // more.
        float impulse = remove / (bodyA.inverseMass() + bodyB.inverseMass());
        
        Vector2d impulseVec = unitAxis.mulScalar(impulse);
        applyImpulse(bodyA, bodyB, impulseVec);
    }
}
