package astro.engine.geometry;

import java.util.ArrayList;
import java.util.List;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Delaunay triangulation of the vertices (Bowyer-Watson): no vertex lies inside the circumcircle
 * of any triangle. Each triangle is an array of three of the given vertex objects.
 */
public class Triangulation
{
	private final List<Vector2d[]> mTriangles;
	
	public Triangulation(Vector2d[] vertices)
	{
		mTriangles = new ArrayList<Vector2d[]>();
		
		if(vertices == null || vertices.length < 3)
		{
			return;
		}
		
		// A triangle large enough to hold every vertex; it is removed at the end.
		float minX = vertices[0].X, minY = vertices[0].Y, maxX = minX, maxY = minY;
		
		for(Vector2d vertex : vertices)
		{
			minX = Math.min(minX, vertex.X);
			minY = Math.min(minY, vertex.Y);
			maxX = Math.max(maxX, vertex.X);
			maxY = Math.max(maxY, vertex.Y);
		}
		
		float size = Math.max(maxX - minX, maxY - minY) * 20f + 1f;
		float midX = (minX + maxX) * 0.5f;
		float midY = (minY + maxY) * 0.5f;
		Vector2d[] superTriangle = new Vector2d[] {
				new Vector2d(midX - size, midY - size),
				new Vector2d(midX + size, midY - size),
				new Vector2d(midX, midY + size) };
		
		List<Vector2d[]> triangles = new ArrayList<Vector2d[]>();
		triangles.add(superTriangle);
		
		for(Vector2d vertex : vertices)
		{
			// Triangles whose circumcircle holds the new vertex are removed; the edges they do not
			// share form the hole that the vertex is joined to.
			List<Vector2d[]> edges = new ArrayList<Vector2d[]>();
			
			for(int index = triangles.size() - 1; index >= 0; index--)
			{
				Vector2d[] triangle = triangles.get(index);
				
				if(new Circumcircle(triangle).contains(vertex))
				{
					triangles.remove(index);
					
					for(int corner = 0; corner < 3; corner++)
					{
						addEdge(edges, triangle[corner], triangle[(corner + 1) % 3]);
					}
				}
			}
			
			for(Vector2d[] edge : edges)
			{
				triangles.add(new Vector2d[] { edge[0], edge[1], vertex });
			}
		}
		
		for(Vector2d[] triangle : triangles)
		{
			if(!sharesCorner(triangle, superTriangle))
			{
				mTriangles.add(triangle);
			}
		}
	}
	
	/**
	 * Adds the edge, or removes it when it is already there (then two triangles share it).
	 */
	private static void addEdge(List<Vector2d[]> edges, Vector2d from, Vector2d to)
	{
		for(int index = 0; index < edges.size(); index++)
		{
			Vector2d[] edge = edges.get(index);
			
			if((edge[0] == from && edge[1] == to) || (edge[0] == to && edge[1] == from))
			{
				edges.remove(index);
				return;
			}
		}
		
		edges.add(new Vector2d[] { from, to });
	}
	
	private static boolean sharesCorner(Vector2d[] triangle, Vector2d[] other)
	{
		for(Vector2d corner : triangle)
		{
			for(Vector2d otherCorner : other)
			{
				if(corner == otherCorner)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public List<Vector2d[]> getTriangles()
	{
		return mTriangles;
	}
	
	public int getTrianglesCount()
	{
		return mTriangles.size();
	}
}
